/*
 * Holds the server endpoint paths the app calls, as string constants grouped into nested objects
 * by feature area. Each constant is a path fragment, not a full URL, and callers join it to a base
 * address themselves. Scanning is the one group that builds complete URLs: its two functions read
 * the base address from AppPreferences on every call and append fixed query fragments and the
 * caller's id. Nothing is cached, so the base address in preferences at call time decides each
 * built URL.
 */
package com.taldavel.treserva.constants

import com.taldavel.treserva.utils.AppPreferences

/**
 * Has no members of its own and serves only as a namespace, so constants are reached as
 * ApiConstants.Group.NAME without creating an instance.
 */
class ApiConstants {
    /**
     * Every path in this group is relative with no leading slash, so the caller supplies the base
     * and any separator.
     */
    object Matvarde {
        const val REGISTERED_MATVARDEN = "Genomforande/MobileMatVarden/RegisteredMatVarden"
        const val SAVE_MATVARDEN = "Genomforande/MobileMatVarden/SaveMatVarden"
        const val CHECK_MATVARDEN_PERMISSIONS = "Genomforande/MobileMatVarden/CheckPermissions"
    }

    object Scanning {
        /**
         * Ends with "?", so the userId fragment follows directly as the first query parameter.
         */
        const val fileUploadBaseUrl = "api/FileHandler/v1//Scan/SaveScan?"
        const val folderStartPoint = "api/FileHandler/v1/FolderManagement/GetFolderContent?"
        /**
         * Shared by both URL builders below, and the caller's id is appended right after the
         * equals sign.
         */
        const val userId = "userId="
        /**
         * Begins with "&" because it is appended after the userId value. The recordsPerPage value
         * is sent exactly as written.
         */
        const val folderEndPoint = "&recordsPerPage=0"

        /**
         * JvmStatic lets Java callers use ApiConstants.Scanning.getFolderIdUrl(...) directly
         * instead of going through the object instance.
         */
        @JvmStatic
        fun getFolderIdUrl(aktorId: String) =
            AppPreferences.getTreservaUrl() + folderStartPoint + userId + aktorId + folderEndPoint

        @JvmStatic
        fun getUploadDocumentUrl(aktorId: String) =
            AppPreferences.getTreservaUrl() + fileUploadBaseUrl + userId + aktorId

    }

    object Delegering {
        const val DELEGERING_LIST = "Genomforande/MobileDelegering/DelegeringList"
        const val FETCH_PDF_API = "Genomforande/MobileDelegering/DelegeringListPDFDocument"
        const val SIGN_DELEGERING = "Genomforande/MobileDelegering/SignDelegering"
    }

    object VardPlan {
        const val HSL_VARDPLAN_INDEX = "Genomforande/MobileVardplanApp/Index"
    }

    /**
     * Both paths use the MobileLogin controller, and further MobileLogin paths sit in
     * Utforardokumentation, so a login change may touch both groups.
     */
    object Authentication {
        const val LOGIN_CHECK = "Genomforande/MobileLogin/CheckLogin"
        const val LOGIN_ATHENTICATION_CHECK =
            "Genomforande/MobileLogin/CheckAuthenticationType"
    }

    /**
     * The paths are plain constants, and how a response is used is left to the caller.
     */
    object BlodSmittaOverkanslighet {
        const val GET_OVERKANSLIGHET_RECORDS =
            "Genomforande/MobilePersonBlodsmittaOverkanslighet/OverkanslighetData"
        const val LOAD_ICON =
            "Genomforande/MobilePersonBlodsmittaOverkanslighet/BlodSmittaAndOverkanslighetDataAvailabilityCheck"
    }

    /**
     * The two paths name the controller with different letter case. Each string is passed on
     * exactly as written.
     */
    object UppmarksamhetsInformation {
        const val LOAD_SVG = "Genomforande/MobileSigneringsLista/GetUppmarksamhetIcon"
        const val LOAD_UPPMARKSAMHET_DATA =
            "Genomforande/MobileSigneringslista/GetUppmarksamhetInformation"
    }

    /**
     * Every path here shares the MobileAvvikelse prefix except the resource lookup's action name,
     * which differs only in its last segment.
     */
    object Avvikelse {
        const val LOAD_ACTIVITY_LIST = "Genomforande/MobileAvvikelse/GetAktivitet"
        const val LOAD_AVVIKELSE_DATA =
            "Genomforande/MobileAvvikelse/LoadAvvikelseData"
        const val CHECK_JOURNAL_EXISTS = "Genomforande/MobileAvvikelse/CheckJournalNotExist"
        const val SAVE_AVVIKELSE = "Genomforande/MobileAvvikelse/SaveDeviationNativeApp"
        const val LOAD_AVVIKELSE_GET_RESOURCES = "Genomforande/MobileAvvikelse/GetResurs"
    }

    /**
     * Paths in this group mix forms, some with a leading slash and most without. Each is used
     * verbatim by whatever joins it to a base.
     */
    object Signeringslista {
        const val GET_DATA_SIGNERINGSLISTA =
            "Genomforande/MobileSigneringslista/GetDataSigneringLista"
        const val GET_DATA_SIGNERINGSLISTA_PERSON =
            "Genomforande/MobileSigneringslista/GetDataSigneringsListaPerson"
        const val GET_ENHET_LIST = "Genomforande/MobileSigneringslista/GetEnhetList"
        const val GET_NOTIFICATION_LIST =
            "Genomforande/MobileSigneringslista/GetTodaysNotifications"

        const val SAVE_SIGNERINGS_LIST = "Genomforande/MobileSigneringslista/SaveSigneringsList"

        /**
         * A separate endpoint from SAVE_SIGNERINGS_LIST, and callers pick one by choosing the
         * constant.
         */
        const val SAVE_SIGNERINGS_LIST_2 =
            "Genomforande/MobileSigneringslista/SaveSigneringsList2"
        /**
         * Utforardokumentation has a constant with this same name but a different path, so the
         * object qualifier decides which server action is hit.
         */
        const val SEARCH_PERSON_RESULT = "Genomforande/MobileSigneringslista/SearchPersonResult"
        const val SAVE_NARCOTIC_ADMIN =
            "Genomforande/MobileSigneringslista/SavesignNarcoticsJson"
        const val SAVE_UNSIGN_NARCOTICS =
            "Genomforande/MobileSigneringslista/UnsignNarcotics"
        /**
         * Starts with a slash, like GET_VIEW_PDF, GET_ENHET_CONFIGURATION and
         * SAVE_ENHET_CONFIGURATION below.
         */
        const val GET_NARCOS_ADMIN_LIST =
            "/Genomforande/MobileSigneringslista/GetNarcoticsTasksForSigningList"
        const val GET_VIEW_PDF =
            "/Genomforande/MobileSigneringslista/GetSigningListaRowPDFDocument"
        const val GET_ENHET_CONFIGURATION =
            "/Genomforande/MobileSigneringslista/GetEnhetConfiguration"
        const val SEARCH_ARBETSUPPGIFTER_RESULT =
            "Genomforande/MobileSigneringslista/SearchArbetsuppgifterResult"
        const val SAVE_ENHET_CONFIGURATION =
            "/Genomforande/MobileSigneringslista/SaveEnhetConfiguration"
        const val GET_AVVIKELSE_COLL =
            "Genomforande/MobileSigneringslista/GetAvvikelseColl"

        const val GET_TASK_STATUS = "Genomforande/MobileSigneringslista/GetTaskStatus"

    }

    /**
     * These paths start with the Meddelande segment rather than Genomforande, which every other
     * group uses apart from Scanning.
     */
    object Meddelande {
        const val MESSAGES_INBOX_OUTBOX = "Meddelande/MobileMessage/Index"
        const val MESSAGES_SEND = "Meddelande/MobileMessage/Save"
        const val MESSAGES_DELETE = "Meddelande/MobileMessage/DeleteMeddelande"
        const val MESSAGES_MARK_AS_READ = "Meddelande/MobileMessage/MarkasRead"
        const val MESSAGES_VERSION_NUMBER = "Meddelande/MobileMessage/GetTreservaVersion"
        const val DYNAMIC_PAGING = "Meddelande/MobileMessage/DynamicPaging"
    }


    /**
     * Despite one name, this group gathers login, person, journal, implementation-form, care-plan
     * and follow-up paths.
     */
    object Utforardokumentation {

        const val COPY_GF_PLAN = "Genomforande/MobileImplementationForm/CopyGFPlanForMobile"
        const val CHECK_IF_DOC_EXISTS = "Genomforande/MobileImplementationForm/ifexistsdokument"

        // For getting Organisations
        const val GET_ORGANISATIONS = "Genomforande/MobilePerson/GetOrganisations"

        // For getting Verksamhets -> aktor wise
        const val GET_VERKSAMHETER = "Genomforande/MobilePerson/GetVerksamhetsForAKtor"

        // For getting organisations/enhets based on Verksamhet
        const val GET_ORGS_BY_VERKSAMHET =
            "Genomforande/MobilePerson/GetEnhetByVerksamhetIdForAktor"

        // For getting Verksamhets based on Enhet
        const val GET_VERKSAMHETS_BY_ENHETID =
            "Genomforande/MobilePerson/GetVerksamhetsByEnhetId"

        /**
         * Login, logout, session and certificate paths live here rather than in Authentication.
         */
        const val LOGIN_GET_PROVIDER_URL = "Genomforande/MobileLogin/GetServiceProviderUrl"
        const val SAML_LOGIN = "Genomforande/MobileLogin/SamlTokenLogin"
        const val USER_LOGIN = "Genomforande/MobileLogin/Index"
        const val USER_LOGOUT = "Genomforande/MobileLogin/Logout"
        const val TRACK_SESSION_TIMEOUT = "Genomforande/MobileLogin/TrackSessionTimeout"
        const val GET_CERTIFICATE = "Genomforande/MobileLogin/Certificate"
        const val CHECK_SITHS_AUTH = "Genomforande/MobileLogin/CheckSithAuth"
        const val PERSON_SAVE = "Genomforande/MobilePerson/SavePerson"
        const val PERSON_SAVE_DAILY_LOG = "Genomforande/MobileCreate/SaveDailyLogforMobile"
        const val PERSON_GET_DETAILS = "Genomforande/MobilePerson/GetPersonDetails"
        const val PERSON_AUTHORIZATION_STATUS = "Genomforande/MobilePerson/AllAuthrozationstatus"
        const val PERSON_INFORMATION = "Genomforande/MobilePerson/ViewPersonNativeApp"
        const val PERSON_JOURNAL_SUMMARY = "Genomforande/MobilePerson/GetJournalSummary"
        const val PERSON_CARE_PLAN_SUMMARY = "Genomforande/MobilePerson/GetCarePlanSummary"
        const val PERSON_DAILY_LOG_SUMMARY = "Genomforande/MobilePerson/GetDailyLogSummary"
        const val PERSON_JOURNAL_DETAILS = "Genomforande/MobileCreate/GetJournalDetails"
        const val PERSON_GET_DAILY_LOG_DETAILS = "Genomforande/MobileCreate/GetDailylogDetails"
        const val PERSON_CAREPLAN_UPPFOLJNING_DETAILS =
            "Genomforande/MobileCreate/GetVardplanwithUppfoljining"
        const val PERSON_CAREPLAN_UPPFOLJNING_SAVE =
            "Genomforande/MobileCreate/SaveUppfoljining"
        const val PERSON_IMPLEMENTATION_SUMMARY =
            "Genomforande/MobilePerson/GetImplementationSummary"
        const val SAVE_JOURNAL = "Genomforande/MobileCreate/SaveJournalForMobile"
        const val SAVE_JOURNAL_ANTECKNING =
            "Genomforande/MobileCreate/SaveJournalAnteckningForMobile"
        /**
         * One of the few paths in this group with a leading slash, along with
         * VARDPLAN_Save_ANTECKNING and the two constants at the end of the group.
         */
        const val JOURNAL_EXISTS = "/Genomforande/MobileImplementationForm/GetDokHandlingsTyper"

        const val SAVE_GF_PLAN = "Genomforande/MobileImplementationForm/Save"
        const val LOCK_JOURNAL =
            "Genomforande/MobileCreate/LockUnlock"
        const val UNLOCK_JOURNAL =
            "Genomforande/MobileCreate/UnlockJournal"
        const val SAVE_FOLLOW_UP =
            "Genomforande/MobileBevaka/SaveFollowUpDetails"
        /**
         * Points to the MobileSearch controller, while the same-named constant in Signeringslista
         * points to MobileSigneringslista.
         */
        const val SEARCH_PERSON_RESULT = "Genomforande/MobileSearch/SearchPersonResult"
        const val GET_PLAN_STATUS = "Genomforande/MobileImplementationForm/GetPlanCloseStatusMobile"
        const val UNLOCK_GF_PLAN = "Genomforande/MobileImplementationForm/UnlockForm"
        const val FINALIZE_LOCK_DOC = "Genomforande/MobileImplementationForm/SaveToGf"
        const val CREATE_UPDATE_GF_PLAN = "Genomforande/MobileImplementationForm/CreateUpdateGFPlan"
        const val MAKE_PLAN_READ_ONLY = "Genomforande/MobileImplementationForm/MakeFormReadOnly"
        const val FETCH_GF_PLAN_IMPLEMENATION =
            "Genomforande/MobileImplementationForm/GetFormTemplateListForGfPlan"
        const val VARDPLAN_GET_ANTECKNING  = "Genomforande/MobileVardplanApp/GetAnteckning"
        /**
         * Pairs with VARDPLAN_GET_ANTECKNING above, but unlike it begins with a slash.
         */
        const val VARDPLAN_Save_ANTECKNING  = "/Genomforande/MobileVardplanApp/SaveAnteckning"

        // Follow up feature API`s
        const val GET_FOLLOW_UP_LIST = "Genomforande/MobileBevaka/FollowUpList"
        /**
         * Follow-up saving uses SAVE_FOLLOW_UP, declared earlier in this group under the same
         * MobileBevaka controller.
         */
        const val GET_FOLLOW_UP_TYPES = "Genomforande/MobileBevaka/GetBevakaTyp"

        const val GET_BEFATTNING_COLLECTION = "/Genomforande/MobileImplementationForm/GetBefattningCollection"
        const val GET_JOURNAL_DOCUMENTS = "/Genomforande/MobileImplementationForm/GetJournalDocuments"


    }

    /**
     * GET_PERMISSION_DOCUMENT uses the MobilePerson controller even though it is grouped with the
     * MobileSearch path.
     */
    object SearchDocument {
        const val SEARCH_DOCUMENTS = "Genomforande/MobileSearch/SearchDocuments"
        const val GET_PERMISSION_DOCUMENT = "Genomforande/MobilePerson/GetDocumentList"
    }
}
