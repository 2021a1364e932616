/*
 * Gathers shared fixed values in nested static classes: broadcast action strings, login and logout
 * reason texts and codes, feature switches, key names, help codes, font paths and offline sync
 * enums. The only logic is in the three enums, whose toString returns their stored text instead of
 * the constant name. Nearly every field is a static final primitive or string, so javac inlines it
 * into callers and a change only reaches them once they are recompiled; the Skyddad string and the
 * offline Boolean are the exceptions. Several keys differ only in letter case or share one value,
 * so lookups must use the exact constant.
 */
package com.taldavel.treserva.constants;

public class Constants {

    /**
     * Compile-time constant in milliseconds, per the note; callers keep the inlined 500 until they
     * are rebuilt.
     */
    public static final int BROADCAST_DELAY = 500;//Half of a second

    /**
     * Inlined as 40 into every user, so changing it needs those users recompiled as well.
     */
    public static final int PaginationIncrementValue = 40;


    public static class Colorz{

        /**
         * A hash followed by six hex digits in #RRGGBB form, with no alpha pair.
         */
        public static final String MANDATORY_COLOR = "#EF4738";

        /**
         * Three characters, two spaces then an asterisk, so appending it leaves a gap before the
         * star.
         */
        public static final String MANDATORY_TXT = "  *";

    }



    /**
     * Every action here starts with com.taldavel.treserva.broadcast., which keeps them apart from
     * other actions; EXTRA_DATA_NAME is the one short, unprefixed name.
     */
    final public static class LocalBroadcastMessages {

        public static final String UNREAD_MESSAGES_EXIST = "com.taldavel.treserva.broadcast.unreadmessages";
        public static final String NEW_MESSAGES_RECEIVED = "com.taldavel.treserva.broadcast.newmessagereceived";

        public static final String POP_FRAGMENT = "com.taldavel.treserva.broadcast.popfragment";
        public static final String COMMUNICATION_SSL_ERROR = "com.taldavel.treserva.broadcast.comm.sslerror";

        public static final String OFFLINE_DATA_UPDATED = "com.taldavel.treserva.broadcast.offlinedatasynced";

        public static final String CALENDAR_DATE_CHANGED = "com.taldavel.treserva.broadcast.calender_date_change";

        public static final String NEW_DAILYLOG_CREATED = "com.taldavel.treserva.broadcast.newdailylogcreated";

        public static final String OFFLINE_BGSYNC_SUCCEEDED = "com.taldavel.treserva.broadcast.offlinebgsyncsucceeded";

        public static final String OFFLINE_BGSYNC_FAILED = "com.taldavel.treserva.broadcast.offlinebgsyncfailed";

        /**
         * The value keeps the mixed-case suffix mPermissionUpdateReceiver, and string matching is
         * case-sensitive, so both sides must use this constant rather than retype it.
         */
        public static final String PERMISSION_UPDATE_LISTENER = "com.taldavel.treserva.broadcast.mPermissionUpdateReceiver";

        /**
         * Shaped like an extra key rather than an action, unlike its neighbours.
         */
        public static final String EXTRA_DATA_NAME = "extradata";

        public static final String NOTIFICATION_PERSON_DATA = "com.taldavel.treserva.broadcast.notificationpersondata";

        public static final String NEW_GF_PLAN_CREATED = "com.taldavel.treserva.broadcast.newgfplancreated";


        public static final String NEW_JOURNAL_CREATED = "com.taldavel.treserva.broadcast.newjournalnotecreated";

        public static final String OFFLINE_MESSAGE_UPDATED = "com.taldavel.treserva.broadcast.offlinemessage.updated";

        public static final String UNSIGNED_ITEM_SELECTED = "com.taldavel.treserva.broadcast.unsignedselected";
        public static final String SIGNING_UNSIGNING = "com.taldavel.treserva.broadcast.signing.unsigning";
        public static final String SIGNERINGSLISTA_NOTIFICATION_COUNT = "com.taldavel.treserva.broadcast.signeringslista.notification";

        public static final String AVVIKELSE_SAVED = "com.taldavel.treserva.broadcast.avvikelse_saved";

        /**
         * Holds the same text as SIGNING_UNSIGNING, so equals treats the two as one action and
         * anything matching either matches both.
         */
        public static final String ITEM_SIGNED_OR_UNSIGNED = "com.taldavel.treserva.broadcast.signing.unsigning";


        /**
         * These two separate actions differ from the combined signing.unsigning value above.
         */
        public static final String ITEM_SIGNED= "com.taldavel.treserva.broadcast.itemsigned";
        public static final String ITEM_UNSIGNED= "com.taldavel.treserva.broadcast.itemunsigned";


        public static final String VB_ITEM_SIGNED = "com.taldavel.treserva.broadcast.vbitemsigned";

        /**
         * PERFORMED_TIME, PERFROMED_BY and SIGN_OBJECT carry the broadcast prefix even though
         * their names read like payload keys.
         */
        public static final String PERFORMED_TIME = "com.taldavel.treserva.broadcast.performed_time";
        public static final String PERFROMED_BY = "com.taldavel.treserva.broadcast.performed_by";

        public static final String SIGN_OBJECT = "com.taldavel.treserva.broadcast.signedObject";




    }


    public static class Login {

        /**
         * Held as the text "true" rather than a boolean, so it is compared or sent as a string.
         */
        final public static String IsNativeApp ="true";


        final public static String AppType ="AndroidEnterprise";

        final public static String LoginType ="Inlogging";
        final public static String OtpLoginType ="otp-a";

        //Logout params
        public static final String NormalLogOut = "";
        public static final String SingleUserSessionExpiredLogOut = "SingleUserSessionExpiredLogOut";
        public static final String SessionExpiredLogOut = "SessionExpiredLogOut";
        public static final String LogOutInternalServerError= "InternalServerError";
        public static final String LogOutUnauthorizedSession= "Unauthorized";

        public static final String LogOutSslError= "SslError";
        /**
         * Key names, unlike the reason texts and numeric codes around them.
         */
        public static final String LogOutKey= "LogOutKey";
        public static final String ErrorReasonCodeKey ="errorReasonCodeKey";

        /**
         * The reason codes 100, 150, 131, 135, 136, 134, 120, 161 and 166 are all distinct, so a
         * code alone picks out one reason; keep any new code unique as well.
         */
        public static final int NormalLogOutReason = 100;
        public static final int SingleUserSessionExpiredReason = 150;
        public static final int SessionExpiredReason = 131;
        public static final int UnauthorizedSessionReason = 135;
        public static final int SessionExpiredReasonVolleyError = 136;
        public static final int LogOutServerErrorReason = 134;
        public static final int LogOutSslErrorReason = 120;

        /**
         * Server and authentication session errors each pair a response text with their own code,
         * 161 and 166.
         */
        public static final String SessionErrorServerResponse = "ServerErrorLogOut";
        public static final int SessionErrorServerReason = 161;

        public static final String SessionErrorAuthResponse = "AuthenticationErrorLogOut";
        public static final int SessionErrorAuthReason = 166;

    }

    /**
     * Static final booleans that javac inlines, and code under a false test may be dropped, so
     * flipping one only takes effect after every user is recompiled.
     */
    public static class AppFeatures {

        public static final boolean LOGGING_ENABLED = false;
        public final static boolean ROOT_CHECK_ENABLED = true;
        public final static boolean CLEAR_COOKIE_FIX_ENABLED = true;
        public final static boolean SCREENSHOT_ENABLED = false;
        public static final boolean CERTIFICATE_PINNING_ENABLED = true;
        public static final boolean SKYDDAD_BASIC_AUTHENTICATION_ENABLED = false;


        public static final boolean SIGNERINGSLISTA_NOTIFICATION_ENABLED = true;


        public static final boolean SCANNING_MULTIPLE_DOCS= true;

    }


    /**
     * Its only field, response, is not final: it holds SVG markup, with three ellipses and a
     * circle outline and then four filled circles in a 100 by 100 view box, and any code can
     * reassign it at runtime.
     */
    final public static class Skyddad {

        //Response XML
        public static String response ="<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"-52 -53 100 100\" stroke-width=\"2\">\n" +
                " <g fill=\"none\">\n" +
                "  <ellipse stroke=\"#66899a\" rx=\"6\" ry=\"44\"/>\n" +
                "  <ellipse stroke=\"#e1d85d\" rx=\"6\" ry=\"44\" transform=\"rotate(-66)\"/>\n" +
                "  <ellipse stroke=\"#80a3cf\" rx=\"6\" ry=\"44\" transform=\"rotate(66)\"/>\n" +
                "  <circle  stroke=\"#4b541f\" r=\"44\"/>\n" +
                " </g>\n" +
                " <g fill=\"#66899a\" stroke=\"white\">\n" +
                "  <circle fill=\"#80a3cf\" r=\"13\"/>\n" +
                "  <circle cy=\"-44\" r=\"9\"/>\n" +
                "  <circle cx=\"-40\" cy=\"18\" r=\"9\"/>\n" +
                "  <circle cx=\"40\" cy=\"18\" r=\"9\"/>\n" +
                " </g>\n" +
                "</svg>\n";

    }


    public static class Notification {

        public final static int DEFAULT_ID = 1;


        public static final String NOTIFICATION_ID ="notificationId";

        /**
         * Unlike the broadcast actions, these two have no package prefix; each value equals its
         * constant name.
         */
        public static final String DISMISS_ACTION = "DISMISS_ACTION";
        public static final String OPEN_ACTION = "OPEN_ACTION";
    }


    /**
     * Key names are case-sensitive, so the near twins EnhetId, enhetid and enhetId are three
     * separate keys, and so are verksamhetid and verksamhetId.
     */
    public final static class Params{

        public static final String PERSON_ID = "personid";
        public static final String PERSON_NAME = "personName";
        public static final String FORM_ID = "formId";
        public static final String TEMPLATE_ID = "templateId";
        public static final String BUSINESSUNIT_ID = "verksamhetid";
        public static final String PROCESS_MAIN_ID = "processHuvudId";
        /**
         * The value is processhudid, not processHuvudId as in PROCESS_MAIN_ID, so the two never
         * collide.
         */
        public static final String PROCESS_ID = "processhudid";
        public static final String ENTRY_POINT = "entryPoint";
        public static final String ENHET_ID = "EnhetId";
        public static final String END_DATE = "to_date";
        public static final String UNIT_ID = "enhetid";
        public static final String verksamhetId ="verksamhetId";
        public static final String enhetId ="enhetId";
        public static final String objid ="objid";
        public static final String BevFunNr ="BevFunNr";
        public static final String PARTICIPATION_TEXT = "participation_text";
        /**
         * ProcessId, with a capital P, is distinct from both process keys above.
         */
        public static final String PROCESS_ID_GF = "ProcessId";
        public static final String DOC_UPD_DATE = "docUpdDate";
        public static final String IS_NOTIFICATION_NAVIGATED_PERSON = "notifcation_navigated_person";
        public static final String CONNECTION_ID = "kvoId";

        public static final String TAG_PREFILL_DATA = "prefill_data";
        public static final String PERSON_OBJECT ="person_object";
        /**
         * The key's value is the single word Treservainloggning, not a snake_case name like its
         * neighbours.
         */
        public static final String AUTHENTICATION_ALLOWED ="Treservainloggning";
        public static final String FOLLOWUP_DATE ="followup_date";
        public static final String PLAN_NAME ="plan_name";
        public static final String FOLLOWUP_DONE ="followup_done";


        public static final String PARTICIPATION_DONE ="participation_done";
        public static final String KVO_POSITION ="kvo_position";
        public static final String ICF_POSITION ="icf_position";
        public static final String SELECTED_DATE_POSITION ="selected_date_position";

        public static final String IS_DATA_VIA_INBOX = "mIsInboxMessage";


        public static final String SELECTED_DATE ="selected_date_time";
        public static final String ENHET_LIST ="enhet_list";
        public static final String START_DATE ="start_date";
        public static final String IS_NATIVE_APP ="isnativeapp";
        public static final String REGISTERED_DATE ="registered_date";
        public static final String FROM_DATE_TIME ="from_date_time";
        public static final String TOM_DATE_TIME ="tom_date_time";
        public static final String PLAN_FROM_DATE ="plan_from_date";
        public static final String PLAN_TOM_DATE ="plan_tom_date";

        public static final String SIGNING_ROW_ID ="signing_row_id";
        public static final String BBIC_ID ="bbicId";
        public static final String SIGNERING_PERSON_SEARCH ="signering_person_search";


        public static final String READ_ONLY ="readOnly";
        public static final String OPEN ="open";
        public static final String CREATE ="create";



        public static final String TWOFACTOR_URL ="2fa_url";


        /**
         * toString returns the code, so concatenation or String.valueOf gives "1" or "2"; name()
         * still gives the constant name, and valueOf accepts only that name, so mapping "1" back
         * needs a scan of values().
         */
        public enum PersonDetailsType {

            PersonUppgifter("1"),
            BesoksUppgifter("2");

            /**
             * Set once by the constructor and never changed afterwards.
             */
            private final String code;
            PersonDetailsType(final String value) {
                code = value;
            }

            @Override
            public String toString() {
                return code;
            }

        }
    }

    /**
     * Plain lower-case strings rather than an enum, so compare them with equals; a mistyped
     * literal elsewhere is not caught by the compiler.
     */
    public static class Meddelande {
        public static final String SENT = "sent";
        public static final String INBOX = "inbox";
        public static final String REPLY = "reply";
        public static final String REPLY_ALL = "reply_all";
        public static final String FORWARD = "forward";

    }

    public static class Delegering{
        public static final String MEDDELANDE_KEY = "delegation_meddelande_key";
    }

    public static class Signerinslista{
        public static final String SIGNERINSLISTA = "signeringslista";


    }

    //Genomforandeplan

    public static class Genomforande{


        /**
         * Existence codes: "0" means the document exists and "1" that none does. The save-result
         * codes below reuse "0" and "1" with other meanings, so read each by its context.
         */
        public static final String DOCUMENT_ALREADY_EXISTS = "0";
        public static final String N0_SUCH_DOCUMENT_EXISTS = "1";



        public static final String NOT_SAVED_CORRECTLY = "0";
        public static final String SAVED_CORRECTLY = "1";

        public static final String GENOMFORANDE = "genomforande";

        public static final String NON_BBIC_CODE_ID = "00000000-0000-0000-0000-000000000000";


        /**
         * Swedish label texts; NYCKELORD keeps a trailing colon and the other three do not.
         */
        public static final String WORK_POSITION = "Befattning";
        public static final String PRINTED_NAME = "Namnförtydligande";
        public static final String DATE = "Datum";
        public static final String NYCKELORD = "Nyckelord:";

        /**
         * IS_TRUE and IS_FALSE are capitalised while TRUE is lower-case; equals is case-sensitive,
         * so "True".equals(TRUE) is false, though Boolean.parseBoolean accepts both.
         */
        public static final String IS_TRUE = "True";
        public static final String IS_FALSE = "False";
        public static final String TRUE = "true";

        /**
         * Each value equals its constant name.
         */
        public static final String MANAGER_APPROVAL = "MANAGER_APPROVAL";
        public static final String MANAGER_APPROVAL_PAPER_WORK = "MANAGER_APPROVAL_PAPER_WORK";




    }

    public static class Avvikelse{

        /**
         * entry_point differs from Params.ENTRY_POINT, which is entryPoint, so keys from the two
         * classes do not clash.
         */
        public static final String ENTRY_POINT = "entry_point";
        public static final String PERSON_ID = "person_id";
        public static final String PERSON_ENHET_ID = "enhet_id";
        public static final String PERSON_NUMBER = "person_number";
        public static final String PERSON_NAME = "person_name";
        public static final String INITIAL_RESPONSE_KEY ="initialResponse";
        public static final String RESURS_LIST = "resurs_list";


        public static final String AVVIKELSE_ENTRY = "avvikelse_entry_point";

        /**
         * Same text as PERSON_VERKSAMHET_ID, so putting both into one bundle or map keeps only the
         * last value stored under verksamhet_id.
         */
        public static final String VERKSAMHET_ID = "verksamhet_id";

        public static final String AVVIKELSE_TYPE = "avvikelseTypez";

        public static final String PERSON_VERKSAMHET_ID = "verksamhet_id";

        public static final String MESSAGE_SUBJECT = "message_subject";
        public static final String MESSAGE_CONTENT ="message_content";

        public static final String AVVIKELSE_RESPONSE_KEY ="avvikelseResponse";


        public static final String IS_LEX_MARIA_ENABLED ="isLexMariaEnabled";
        public static final String IS_LEX_SARAH_ENABLED ="isLexSarahEnabled";

        public static final String IS_ATGARDER_ENABLED ="isAtgarderEnabled";

        public static final String IS_ATGARDER_MANDATORY ="isAtgarderMandatory";

        /**
         * Starts with a capital I, unlike the other flags, so lookups must go through this
         * constant.
         */
        public static final String IS_PROPORSAL_MANDATORY_ENABLED ="IsProposalMandatory";

        public static final String PERSON_ENSAM ="person_ensam";


        /**
         * Every value repeats its constant name exactly.
         */
        public static class HelpCodes{

            public static final String AVV_REG_ENHET = "AVV_REG_ENHET";
            public static final String AVV_REG_OMRADE = "AVV_REG_OMRADE";
            public static final String AVV_REG_VERKSAMHET = "AVV_REG_VERKSAMHET";
            public static final String AVV_REG_KONSEKVENS = "AVV_REG_KONSEKVENS";
            public static final String AVV_REG_TYP = "AVV_REG_TYP";
            public static final String AVV_REG_HANDELSEFORLOPP = "AVV_REG_HANDELSEFORLOPP";
            public static final String AVV_REG_TID = "AVV_REG_TID";
            public static final String AVV_REG_RISK_FOR_AVVIKELSE = "AVV_REG_RISK_FOR_AVVIKELSE";
            public static final String AVV_REG_HANDELSE_DATUM = "AVV_REG_HANDELSE_DATUM";
            public static final String AVV_REG_RAPPORTDATUM = "AVV_REG_RAPPORTDATUM";
            public static final String AVV_REG_RAPPORTERAD_AV = "AVV_REG_RAPPORTERAD_AV";
            public static final String AVV_REG_RESURS = "AVV_REG_RESURS";
            public static final String AVV_REG_VAR_PERSONEN_ENSAM = "AVV_REG_VAR_PERSONEN_ENSAM";
            public static final String AVV_REG_INVOLVERADE_YRKESGRUPPER = "AVV_REG_INVOLVERADE_YRKESGRUPPER";
            public static final String AVV_REG_JAG_ANSER_ATT_AVVIKELSEN = "AVV_REG_JAG_ANSER_ATT_AVVIKELSEN";
            public static final String AVV_REG_PLATS = "AVV_REG_PLATS";
            public static final String AVV_REG_SYNPUNKT_KLAGOMAL = "AVV_REG_SYNPUNKT_KLAGOMAL";
            public static final String AVV_REG_FORSLAG_TILL_ATGARDER = "AVV_REG_FORSLAG_TILL_ATGARDER";
            public static final String AVV_REG_BOENDE = "AVV_REG_BOENDE";
            public static final String AVV_REG_JAG_ANSER_ATT_MARIA_AVVIKELSEN = "AVV_REG_JAG_ANSER_ATT_MARIA_AVVIKELSEN";
            public static final String AVV_REG_AVVIKELSE = "AVV_REG_AVVIKELSE";
            public static final String AVV_REG_AKTIVITET = "AVV_REG_AKTIVITET";
            public static final String AVV_REG_ATGARDER = "AVV_REG_ATGARDER";

        }

    }



    public static class TreservaServer {

        public static final String DEMO_ENVIRON ="http://";

        /**
         * Field name with two leading underscores; a match on it is case-sensitive.
         */
        public static final String AntiForgeryTokenName= "__RequestVerificationToken";

    }


    /**
     * Relative paths under a fonts folder with no leading slash; the four entries are Roboto
     * weights.
     */
    public static final class FontNames {

        public static final String REGULAR_FONT = "fonts/Roboto-Regular.ttf";
        public static final String BOLD_FONT = "fonts/Roboto-Bold.ttf";
        public static final String MEDIUM_FONT = "fonts/Roboto-Medium.ttf";
        public static final String LIGHT_FONT = "fonts/Roboto-Light.ttf";
    }

    public static class Offline {

       /**
        * toString returns Swedish display text, which may hold spaces, a slash or å, ä and ö,
        * while name() keeps the ASCII constant name; all 17 texts are distinct, so each maps back
        * to one type by scanning values().
        */
       public enum SyncType{
           Unknown("Okänd"),
           Meddelande("Meddelande"),
           Daganteckning("Daganteckning"),
           Vagbeskrivning("Vägbeskrivning"),
           Portcode("Portkod"),
           NyckelNumber("Nyckelnummer"),
           ViktigtAttVeta("Viktigt att veta"),
           ContactRef("Referensperson"),
           PersonAddress("Personaddress"),
           PersonTelephone("Telefon/e-post"),
           Narstaende("Närstående"),
           Journalanteckning("Journalanteckning"),
           Genomforandeplan("Genomförandeplan"),
           Signeringslista("Signeringslista"),
           CareplanFollowup("Vårdplan uppföljning"),
           /**
            * Its text, Vårdplan, is a prefix of CareplanFollowup's text, so a startsWith test
            * would match both; compare with equals.
            */
           CareplanFollowupHsl("Vårdplan"),
           Avvikelse("Avvikelse");



            private final String name;

           SyncType(final String value) {
               name = value;
            }

            @Override
            public String toString() {
                return name;
            }
        }

        /**
         * Four statuses with Swedish toString text; None shares Okänd with SyncType.Unknown, so
         * the text alone does not tell which enum it came from.
         */
        public enum SyncStatus{
           None("Okänd"),
           Delete("Radera"),
           Send("Skicka"),
           Save("Spara");


            private final String name;

           SyncStatus(final String value) {
               name = value;
            }

            @Override
            public String toString() {
                return name;
            }
        }


        /**
         * A boxed Boolean rather than a primitive, so it is not a compile-time constant and is
         * read at runtime; in a condition it unboxes to false.
         */
        public static final Boolean IS_OFFLINE_FEATURE_DISABLED = false;

    }

    public static final class FLAVOUR_NAME {
        public static final String GLOBAL = "global";
        public static final String LERUM = "lerum";
    }
}
