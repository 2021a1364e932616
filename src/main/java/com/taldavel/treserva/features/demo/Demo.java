/*
 * Answers server endpoint paths with responses read from JSON files bundled in the app's assets
 * under offlinejson/, so no network call is made. getResponse maps each path to one asset, reads
 * it as text through loadJsonFromAsset, and parses it with Gson into the model type that
 * endpoint's callers expect. For several signing-list endpoints, fixed dates in the asset text are
 * first replaced with today's and tomorrow's dates. The deviation-load endpoint chooses among four
 * assets using the AvvikelseTyp input parameter. A JSON syntax error is returned as a Volley error
 * Response rather than thrown, so the returned Object may be a model, an array, a String, a
 * Response or null.
 */
package com.taldavel.treserva.features.demo;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.model.vardplan.IbicHslVardPlanResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.CheckJournalExistsResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_data_saved.AvvikelseDataSavedResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.ActivityList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseLoadDataResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_resource_list.ResursList;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.GetOverkanslighetIconModel;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.GetOverkanslighetModel;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.DailyLogDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.getdochandlingtype.GetDokHandlingsTyperResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.PersonAuthorizationResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareUpfoljningSaveResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareplanUppfoljningResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.PersonDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personinfo.PersonInfoResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personjournal.PersonJournalResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.SearchPersonResultResponse;
import com.taldavel.treserva.modules.genomforande.api.response.vardplan.TidigareVardplan;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.RegisteredMatvardenModels;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde.PermissionResponseModel;
import com.taldavel.treserva.modules.genomforande.search.document.api.permission.response.GetDocumentListResponse;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.SearchDocumentResponseModel;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.meddelande.api.appversion.AppVersion;
import com.taldavel.treserva.modules.meddelande.api.delete_message.MessageDelete;
import com.taldavel.treserva.modules.meddelande.api.mark_read.MarkAsRead;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.MessageListResponse;
import com.taldavel.treserva.modules.meddelande.api.response.messagesave.MessageSaveResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.GetAvvikelseCollResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SearchArbetsuppgfiterResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SigneringslistaEnhetListResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searchperson.SigneringsSearchPersonResultResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.viewpdf.ViewPdfModelResponse;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UpparksamhetInformationResponse;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class Demo {

    /**
     * The tag is taken from GsonRequest's class name, so log output from this class appears under
     * the same tag as that request class.
     */
    private static final String LOG_TAG = GsonRequest.class.getName();
    private static final String UTF_8 = "UTF-8";
    /**
     * The values "1", "2" and "3" select the numbered deviation assets LoadAvvikelseData1 to
     * LoadAvvikelseData3, and "-1" selects the unnumbered one. They are compared against the
     * AvvikelseTyp input parameter.
     */
    private static final String AVVIKELSE_REQUEST = "1";
    private static final String AVVIKELSE_RISK_REQUEST = "2";
    private static final String AVVIKELSE_SYNPUNK_REQUEST = "3";
    private static final String DEFAULT_AVVIKELSE_REQUEST = "-1";
    /**
     * Literal dates that appear inside some asset files. Each one is replaced by plain text
     * substitution before parsing: DATE1 and DATE3 become today's date and DATE2 and DATE4 become
     * tomorrow's date, as formatted by DateTimeUtils.
     */
    private static final String DEFAULT_JSON_DATE1 = "2016-11-28";
    private static final String DEFAULT_JSON_DATE2 = "2016-11-29";
    private static final String DEFAULT_JSON_DATE3 = "2017-08-08";
    private static final String DEFAULT_JSON_DATE4 = "2017-08-09";
    /**
     * Key looked up in the caller's input parameters to choose the deviation asset.
     */
    private static final String AVVIKELSE_TYP = "AvvikelseTyp";

    /**
     * Only static members exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private Demo() {
    }

    /**
     * Paths are matched exactly and case-sensitively, including any leading slash, so
     * "/Genomforande/MobileImplementationForm/GetDokHandlingsTyper" matches while the same path
     * without the slash does not. A path with no case leaves responseObject null, and null is
     * returned after logging. A null urlPath makes the String switch throw NullPointerException.
     * The caller must cast the result to the type used in the matching case.
     */
    public static Object getResponse(String urlPath, HashMap<String, String> mInputParams) {
        // Each call builds a fresh Gson with default settings, so field names in the assets must
        // match the model fields as declared.
        Gson gson = new GsonBuilder().create();
        try {
            Object responseObject = null;
            switch (urlPath) {

                case "Genomforande/MobileLogin/Index":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileLogin_Index.json"),
                            LoginResponse.class);
                    break;
                case "Genomforande/MobilePersonBlodsmittaOverkanslighet/OverkanslighetData":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_GetOverkanslighetRecords.json"),
                            GetOverkanslighetModel.class);
                    break;
                case "Genomforande/MobilePersonBlodsmittaOverkanslighet/BlodSmittaAndOverkanslighetDataAvailabilityCheck":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_BlodSmitta.json"),
                            GetOverkanslighetIconModel.class);
                    break;
                // Parsing with String.class means the asset must hold a JSON string literal or a
                // primitive, not an object.
                case "Genomforande/MobileLogin/Logout":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileLogin_Logout.json"),
                            String.class);
                    break;
                case "Meddelande/MobileMessage/Index":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Meddelande_MobileMessage_Index.json"),
                            MessageListResponse.class);
                    break;
                case "Meddelande/MobileMessage/DeleteMeddelande":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Meddelande_MobileMessage_DeleteMeddelande.json"),
                            MessageDelete.class);
                    break;
                case "Meddelande/MobileMessage/MarkasRead":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Meddelande_MobileMessage_MarkasRead.json"),
                            MarkAsRead.class);
                    break;
                case "Meddelande/MobileMessage/Save":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Meddelande_MobileMessage_Save.json"),
                            MessageSaveResponse.class);
                    break;
                case "Genomforande/MobileSearch/SearchPersonResult":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSearch_SearchPersonResult.json"),
                            SearchPersonResultResponse.class);
                    break;
                case "Genomforande/MobileCreate/GetDailylogDetails":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileCreate_GetDailylogDetails.json"),
                            DailyLogDetailsResponse.class);
                    break;
                // An array class here makes Gson expect a top-level JSON array, and the caller
                // receives PersonJournalResponse[] rather than a list.
                case "Genomforande/MobilePerson/GetJournalSummary":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_GetJournalSummary.json"),
                            PersonJournalResponse[].class);
                    break;
                case "Genomforande/MobilePerson/GetDailyLogSummary":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_GetDailyLogSummary.json"),
                            PersonDailyLogResponse[].class);
                    break;
                case "Genomforande/MobileCreate/GetVardplanwithUppfoljining":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileCreate_GetVardplanwithUppfoljining.json"),
                            PersonCareplanUppfoljningResponse.class);
                    break;
                case "Genomforande/MobileCreate/SaveUppfoljining":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileCreate_SaveUppfoljining.json"),
                            PersonCareUpfoljningSaveResponse.class);
                    break;
                case "Genomforande/MobilePerson/AllAuthrozationstatus":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_AllAuthrozationstatus.json"),
                            PersonAuthorizationResponse.class);
                    break;
                case "Genomforande/MobilePerson/GetCarePlanSummary":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_GetCarePlanSummary.json"),
                            PersonCarePlanResponse[].class);
                    break;
                case "Genomforande/MobileVardplanApp/Index":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_VardPlanIndex.json"),
                            IbicHslVardPlanResponse.class);
                    break;
                case "Genomforande/MobileVardplanApp/GetAnteckning":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileCreate_GetAnteckning.json"),
                            TidigareVardplan.class);
                    break;
                case "Genomforande/MobilePerson/GetPersonDetails":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_GetPersonDetails.json"),
                            PersonDetailsResponse.class);
                    break;
                case "Genomforande/MobilePerson/GetImplementationSummary":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_GetImplementationSummary.json"),
                            PersonImplementationSummaryResponse.class);
                    break;
                case "Genomforande/MobilePerson/ViewPersonNativeApp":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobilePerson_ViewPerson.json"),
                            PersonInfoResponse.class);
                    break;
                case "Genomforande/MobileSigneringslista/GetEnhetList":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_GetEnhetList.json"),
                            SigneringslistaEnhetListResponse.class);
                    break;
                case "Genomforande/MobileSigneringslista/SearchArbetsuppgifterResult":
                    // String.replace substitutes every occurrence of the literal. For example,
                    // each "2016-11-28" becomes the current date string and each "2016-11-29"
                    // becomes tomorrow's. If the asset cannot be read, calling replace on the null
                    // text throws NullPointerException, which the catch below does not handle.
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_SearchArbetsuppgifterResult.json")
                                    .replace(DEFAULT_JSON_DATE1, DateTimeUtils.getCurrentDateString())
                                    .replace(DEFAULT_JSON_DATE2, DateTimeUtils.getTomorrowDateString()),
                            SearchArbetsuppgfiterResponse.class);
                    break;
                case "Genomforande/MobileSigneringslista/GetAvvikelseColl":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_GetAvvikelseColl.json"),
                            GetAvvikelseCollResponse.class);
                    break;
                case "Genomforande/MobileSigneringslista/SearchPersonResult":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_SearchPersonResult.json")
                                    .replace(DEFAULT_JSON_DATE1, DateTimeUtils.getCurrentDateString())
                                    .replace(DEFAULT_JSON_DATE2, DateTimeUtils.getTomorrowDateString()),
                            SigneringsSearchPersonResultResponse.class);
                    break;
                // Fall-through: the narcotics path (written with a leading slash) and
                // GetDataSigneringLista share one asset and one model.
                case "/Genomforande/MobileSigneringslista/GetNarcoticsTasksForSigningList":
                case "Genomforande/MobileSigneringslista/GetDataSigneringLista":
                    // This group of assets uses the 2017 date pair, DATE3 and DATE4, rather than
                    // the 2016 pair used by the two cases above.
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_GetDataSigneringLista.json")
                            .replace(DEFAULT_JSON_DATE3, DateTimeUtils.getCurrentDateString())
                            .replace(DEFAULT_JSON_DATE4, DateTimeUtils.getTomorrowDateString()), GetDataSigneringListaResponse.class);
                    break;
                case "Genomforande/MobileSigneringslista/GetDataSigneringsListaPerson":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_GetDataSigneringsListaPerson.json")
                            .replace(DEFAULT_JSON_DATE3, DateTimeUtils.getCurrentDateString())
                            .replace(DEFAULT_JSON_DATE4, DateTimeUtils.getTomorrowDateString()), GetDataSigneringListaResponse.class);
                    break;
                // Saving returns the same GetDataSigneringListaResponse shape as loading the list,
                // built from its own asset.
                case "Genomforande/MobileSigneringslista/SaveSigneringsList":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileSigneringslista_SaveSigneringsList.json")
                            .replace(DEFAULT_JSON_DATE3, DateTimeUtils.getCurrentDateString())
                            .replace(DEFAULT_JSON_DATE4, DateTimeUtils.getTomorrowDateString()), GetDataSigneringListaResponse.class);
                    break;
                case "Genomforande/MobileAvvikelse/LoadAvvikelseData":
                    // jsonData stays empty when AvvikelseTyp matches none of the four known
                    // values, and no asset is loaded in that case.
                    String jsonData = "";
                    // A missing or null parameter becomes an empty string, so the comparisons
                    // below never run on null. mInputParams itself must be non-null for this path.
                    String avvikelseTyp = CheckUtils.isNull(mInputParams.get(AVVIKELSE_TYP)) ? "" : mInputParams.get(AVVIKELSE_TYP);
                    // equalsIgnoreCase behaves like equals for these digit strings. For example,
                    // "2" selects LoadAvvikelseData2.json, the risk variant.
                    if (avvikelseTyp.equalsIgnoreCase(DEFAULT_AVVIKELSE_REQUEST)) {
                        jsonData = Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_LoadAvvikelseData.json");
                    } else if (avvikelseTyp.equalsIgnoreCase(AVVIKELSE_REQUEST)) {
                        jsonData = Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_LoadAvvikelseData1.json");
                    } else if (avvikelseTyp.equalsIgnoreCase(AVVIKELSE_RISK_REQUEST)) {
                        jsonData = Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_LoadAvvikelseData2.json");
                    } else if (avvikelseTyp.equalsIgnoreCase(AVVIKELSE_SYNPUNK_REQUEST)) {
                        jsonData = Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_LoadAvvikelseData3.json");
                    }
                    // The same model class is used for all four variants, so each asset must share
                    // the AvvikelseLoadDataResponse layout.
                    responseObject = gson.fromJson(jsonData, AvvikelseLoadDataResponse.class);
                    break;
                case "Genomforande/MobileAvvikelse/GetResurs":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_GetResurs.json"),
                            ResursList[].class);
                    break;
                case "Genomforande/MobileAvvikelse/GetAktivitet":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_GetAktivitet.json"),
                            ActivityList[].class);
                    break;
                case "Genomforande/MobileAvvikelse/SaveDeviationNativeApp":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_SaveDeviationNativeApp.json"),
                            AvvikelseDataSavedResponse[].class);
                    break;
                case "Genomforande/MobileAvvikelse/CheckJournalNotExist":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileAvvikelse_CheckJournalNotExist.json"),
                            CheckJournalExistsResponse.class);
                    break;
                case "/Genomforande/MobileImplementationForm/GetDokHandlingsTyper":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Genomforande_MobileImplementationForm_GetDokHandlingsTyper.json"),
                            GetDokHandlingsTyperResponse.class);
                    break;
                case "Genomforande/MobileSigneringslista/GetUppmarksamhetInformation":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Uppmarksamhet_InformationResponse.json"),
                            UpparksamhetInformationResponse[].class);
                    break;
                // "SigneringsLista" here has a capital L, unlike the other signing-list paths, and
                // the switch requires that exact spelling.
                case "Genomforande/MobileSigneringsLista/GetUppmarksamhetIcon":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Uppmarksamhet_IconResponse.json"),
                            String.class);
                    break;
                case "Genomforande/MobileDelegering/DelegeringList":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Delegation_ListResponse.json"),
                            DelegationListModel[].class);
                    break;
                // Fall-through: the signing-row PDF path and the delegation PDF path both return
                // the same ViewPdfModelResponse asset.
                case "/Genomforande/MobileSigneringslista/GetSigningListaRowPDFDocument":
                case "Genomforande/MobileDelegering/DelegeringListPDFDocument":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/Delegation_ViewPdf.json"),
                            ViewPdfModelResponse.class);
                    break;
                case "Genomforande/MobileDelegering/SignDelegering":
                    // The asset text is returned unparsed, so callers of SignDelegering receive a
                    // String, or null if the read failed.
                    responseObject = Demo.loadJsonFromAsset("offlinejson/Delegation_Signed_Response.json");
                    break;
                case "Meddelande/MobileMessage/GetTreservaVersion":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/VersionResponse.json"),
                            AppVersion.class);
                    break;
                case "Genomforande/MobileMatVarden/CheckPermissions":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/CheckMatvardePermission.json"),
                            PermissionResponseModel.class);
                    break;
                case "Genomforande/MobileMatVarden/RegisteredMatVarden":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/GetRegisteredMatVarden.json"),
                            RegisteredMatvardenModels.class);
                    break;
                case "Genomforande/MobilePerson/GetDocumentList":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/GetDocumentList.json"),
                            GetDocumentListResponse.class);
                    break;
                case "Genomforande/MobileSearch/SearchDocuments":
                    responseObject = gson.fromJson(Demo.loadJsonFromAsset("offlinejson/GetSearchDocument.json"),
                            SearchDocumentResponseModel.class);
                    break;
            }
            // The path is logged with slashes turned into underscores. For example,
            // "Meddelande/MobileMessage/Index" becomes "Meddelande_MobileMessage_Index", which
            // matches several asset file names. This logging runs for matched and unmatched paths
            // alike.
            String logData = urlPath.replaceAll("/", "_");
            LogInApp.info("volleyNetwork", LOG_TAG + "demo files: \n" + logData);
            return responseObject;
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught. They are wrapped in a Volley ParseError inside
            // an error Response, so callers must check the result's type before casting it to a
            // model.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * It takes JSON files from the assets folder and converts it to string.
     *
     * @param loadJsonFromAssets JSON file path.
     * @return It will return json string from json files.
     */
    public static String loadJsonFromAsset(String loadJsonFromAssets) {
        // json stays null if the asset cannot be opened or if nothing is read. Callers see null as
        // the only failure signal.
        String json = null;
        InputStream is = null;
        try {
            is = TreservaApplication.getContext().getAssets().open(loadJsonFromAssets);
            // The buffer is sized from available() and filled by a single read call. The whole
            // buffer is then decoded as the file's text.
            int size = is.available();
            byte[] buffer = new byte[size];
            int length = is.read(buffer);
            // A read of zero bytes, or -1 at end of stream, leaves json null, so an empty asset
            // behaves the same as a missing one.
            if (length > 0) {
                // The bytes are decoded as UTF-8, so assets must be stored in that encoding for
                // non-ASCII text to come through intact.
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            // The IOException is logged at debug level and swallowed, and the method falls through
            // to return null.
            Log.d(LOG_TAG, ex.getMessage());
        } finally {
            // Closing in finally releases the stream on both the success and the failure paths.
            // The null check covers the case where open() threw before the stream was assigned.
            try {
                if (!CheckUtils.isNull(is)) {
                    is.close();
                }
            } catch (IOException | NullPointerException e) {
                // A failure while closing is only logged and does not affect the returned text.
                Log.d(LOG_TAG, e.getMessage());
            }
        }
        // On success this returns the full decoded asset text. Otherwise it returns null, which
        // getResponse passes on to Gson or to replace.
        return json;
    }
}
