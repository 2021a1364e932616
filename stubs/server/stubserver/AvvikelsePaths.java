// Server stand-in (see StubServer): the server's deviation-report paths (modules/avvikelse).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The deviation form's data and its save, from the store's "avvikelse" section: per verksamhet
 * ("units") the types it allows, its flags, mandatory fields, places and accommodations; events
 * per type with their activities; resources and recipients per enhet. Saved reports go to the
 * store's "avvikelser", each the app's SaveDataJson plus AvvikelseNr, ReportedByUser and Notified.
 */
final class AvvikelsePaths {

    private static final String RISK = "2";
    private static final String SYNPUNKT = "3";
    private static final String SAVE_DATA_JSON = "SaveDataJson";

    private final Store mStore;

    private AvvikelsePaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        AvvikelsePaths paths = new AvvikelsePaths(server);
        server.route("Genomforande/MobileAvvikelse/LoadAvvikelseData", paths::loadAvvikelseData);
        server.route("Genomforande/MobileAvvikelse/GetResurs", paths::resources);
        server.route("Genomforande/MobileAvvikelse/GetAktivitet", paths::activities);
        server.route("Genomforande/MobileAvvikelse/CheckJournalNotExist", paths::checkJournalNotExist);
        server.route("Genomforande/MobileAvvikelse/SaveDeviationNativeApp", paths::save);
    }

    /**
     * personid, AvvikelseTyp (-1 before a type is chosen, else 1 avvikelse, 2 risk, 3 synpunkt) ->
     * {"AvvikelseTypeData": one entry per verksamhet of the user's that allows the type, the
     * person's own verksamhet first}.
     */
    private void loadAvvikelseData(StubServer.Call call) throws IOException {
        String typ = call.param("AvvikelseTyp");
        JsonObject person = mStore.find("persons", "id", call.param("personid"));
        String personVerksamhetId = person == null ? null : verksamhetIdOf(Store.str(person, "enhetId"));
        List<String> ids = strings(call.session.user.getAsJsonArray("verksamheter"));
        if (ids.remove(personVerksamhetId)) {
            ids.add(0, personVerksamhetId);
        }
        JsonArray data = new JsonArray();
        for (String id : ids) {
            JsonObject unit = find(section().getAsJsonArray("units"), "verksamhetId", id);
            if (unit != null && allows(unit, typ)) {
                data.add(typeDatum(unit, typ, person));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("AvvikelseTypeData", data);
        call.json(answer);
    }

    /** enhetId -> [{ID, Name}] of the enhet's resources. */
    private void resources(StubServer.Call call) throws IOException {
        JsonArray answer = new JsonArray();
        for (JsonElement item : section().getAsJsonArray("resources")) {
            if (item.getAsJsonObject().get("enhetId").getAsString().equals(call.param("enhetId"))) {
                answer.add(idName(item.getAsJsonObject()));
            }
        }
        call.json(answer);
    }

    /** omradeId (an event's id) -> [{ID, Name}] of the activities of that event. */
    private void activities(StubServer.Call call) throws IOException {
        JsonObject event = find(section().getAsJsonArray("events"), "id", call.param("omradeId"));
        JsonArray answer = new JsonArray();
        if (event != null) {
            for (JsonElement id : event.getAsJsonArray("activities")) {
                answer.add(idName(find(section().getAsJsonArray("activities"), "id", id.getAsString())));
            }
        }
        call.json(answer);
    }

    /**
     * SaveDataJson -> {isJournalNotExist: the person has no active journal, isAllmanConfigSetTrue:
     * the verksamhet asks about that}.
     */
    private void checkJournalNotExist(StubServer.Call call) throws IOException {
        JsonObject report = JsonParser.parseString(call.param(SAVE_DATA_JSON)).getAsJsonObject();
        JsonObject unit = find(section().getAsJsonArray("units"), "verksamhetId", Store.str(report, "VerksamhetID"));
        boolean hasJournal = section().getAsJsonArray("personsWithJournal").contains(report.get("PersonID"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isJournalNotExist", !hasJournal);
        answer.addProperty("isAllmanConfigSetTrue", unit != null && Store.bool(unit, "journalCheck"));
        call.json(answer);
    }

    /**
     * SaveDataJson -> stores the report under a new number and answers [{ID, Text, Name,
     * AvvikelseNr}], one per recipient of the report's enhet who is told of it.
     */
    private void save(StubServer.Call call) throws IOException {
        JsonObject report = JsonParser.parseString(call.param(SAVE_DATA_JSON)).getAsJsonObject();
        JsonArray reports = mStore.list("avvikelser");
        String number = String.format("AV-%d-%04d", LocalDate.now().getYear(), reports.size() + 1);
        JsonObject enhet = mStore.enhet(Store.str(report, "EnhetID"));
        JsonArray notified = new JsonArray();
        JsonArray answer = new JsonArray();
        for (JsonElement item : section().getAsJsonArray("recipients")) {
            JsonObject recipient = item.getAsJsonObject();
            if (enhet != null && Store.str(recipient, "enhetId").equals(Store.str(enhet, "id"))) {
                notified.add(recipient.get("id"));
                JsonObject told = new JsonObject();
                told.add("ID", recipient.get("id"));
                told.add("Text", recipient.get("name"));
                told.addProperty("Name", Store.str(recipient, "name") + ", " + Store.str(recipient, "role")
                        + ", " + Store.str(enhet, "name"));
                told.addProperty("AvvikelseNr", number);
                answer.add(told);
            }
        }
        report.addProperty("AvvikelseNr", number);
        report.addProperty("ReportedByUser", call.session.userName());
        report.add("Notified", notified);
        reports.add(report);
        call.json(answer);
    }

    private JsonObject typeDatum(JsonObject unit, String typ, JsonObject person) {
        JsonObject verksamhet = mStore.find("verksamheter", "id", Store.str(unit, "verksamhetId"));
        List<String> mandatory = strings(unit.getAsJsonArray("mandatory"));
        JsonObject item = new JsonObject();
        item.addProperty("EnhetID", person == null ? null : Store.str(person, "enhetId"));
        item.addProperty("PersonID", person == null ? null : Store.str(person, "id"));
        item.add("Verksamhet", verksamhet.get("name"));
        item.addProperty("AvikelseType", Integer.parseInt(typ));
        item.addProperty("PersonenEnsam", 0);
        item.addProperty("PopUp", false);
        JsonArray enheter = new JsonArray();
        for (JsonElement enhet : verksamhet.getAsJsonArray("enheter")) {
            JsonObject entry = idName(enhet.getAsJsonObject());
            entry.addProperty("Active", true);
            enheter.add(entry);
        }
        item.add("EnhetList", enheter);
        JsonArray events = new JsonArray();
        JsonArray activities = new JsonArray();
        for (JsonElement element : section().getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            if (Store.str(event, "typ").equals(typ)) {
                events.add(idName(event));
                for (JsonElement id : event.getAsJsonArray("activities")) {
                    JsonObject activity = idName(find(section().getAsJsonArray("activities"), "id", id.getAsString()));
                    if (!activities.contains(activity)) {
                        activities.add(activity);
                    }
                }
            }
        }
        item.add("EventNameList", events);
        item.add("ActivityList", activities);
        item.add("LocationList", idNames(unit.getAsJsonArray("locations")));
        item.add("AccommodationList", idNames(unit.getAsJsonArray("accommodations")));
        item.add("ConsequenceList", idNames(section().getAsJsonArray("consequences")));
        item.add("InvolvedProfessionals", idNames(section().getAsJsonArray("professionals")));
        JsonArray helpTexts = new JsonArray();
        for (JsonElement element : section().getAsJsonArray("helpTexts")) {
            JsonObject help = new JsonObject();
            help.add("Kod", element.getAsJsonObject().get("kod"));
            help.add("HelpText", element.getAsJsonObject().get("text"));
            helpTexts.add(help);
        }
        item.add("HelpTextList", helpTexts);
        for (String field : new String[]{"Accommodation", "Activity", "EventName", "Location",
                "InvolvedProfessionals", "Severity", "Probability", "Konsekvens", "Resurs"}) {
            item.addProperty(field + "Mandatory", mandatory.contains(field));
        }
        item.add("ProposalMandatory", unit.get("proposalMandatory"));
        item.add("Risk", unit.get("hasRisk"));
        item.add("Synpunkt", unit.get("hasSynpunkt"));
        item.addProperty("Lex", Store.bool(unit, "lexSarahEnabled") || Store.bool(unit, "lexMariaEnabled"));

        JsonObject deviation = new JsonObject();
        deviation.add("VerksamhetID", verksamhet.get("id"));
        deviation.add("VerksamhetName", verksamhet.get("name"));
        deviation.add("DeviationItem", item);
        JsonObject datum = new JsonObject();
        datum.addProperty("AvvikelseTyp", typ);
        datum.addProperty("HasRisk", Store.bool(unit, "hasRisk") ? "True" : "False");
        datum.addProperty("HasSynpunkt", Store.bool(unit, "hasSynpunkt") ? "True" : "False");
        datum.addProperty("HasProposal", "True");
        datum.addProperty("IsAtgarderEnabled", Store.bool(unit, "atgarderEnabled"));
        datum.addProperty("IsAtgarderMandatory", Store.bool(unit, "atgarderMandatory"));
        datum.addProperty("IsProposalMandatory", Store.bool(unit, "proposalMandatory"));
        datum.addProperty("IsLexSarahEnabled", Store.bool(unit, "lexSarahEnabled"));
        datum.addProperty("IsLexMariaEnabled", Store.bool(unit, "lexMariaEnabled"));
        datum.add("VersamhetDeviationItemNative", deviation);
        return datum;
    }

    /** -1 (no type chosen yet) and Avvikelse are always allowed; Risk and Synpunkt by the unit. */
    private static boolean allows(JsonObject unit, String typ) {
        switch (typ) {
            case RISK:
                return Store.bool(unit, "hasRisk");
            case SYNPUNKT:
                return Store.bool(unit, "hasSynpunkt");
            default:
                return true;
        }
    }

    private String verksamhetIdOf(String enhetId) {
        for (JsonElement verksamhet : mStore.list("verksamheter")) {
            for (JsonElement enhet : verksamhet.getAsJsonObject().getAsJsonArray("enheter")) {
                if (Store.str(enhet.getAsJsonObject(), "id").equals(enhetId)) {
                    return Store.str(verksamhet.getAsJsonObject(), "id");
                }
            }
        }
        return null;
    }

    private JsonObject section() {
        return mStore.object("avvikelse");
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (value != null && value.equals(Store.str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject idName(JsonObject item) {
        JsonObject entry = new JsonObject();
        entry.add("ID", item.get("id"));
        entry.add("Name", item.get("name"));
        return entry;
    }

    private static JsonArray idNames(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            list.add(idName(item.getAsJsonObject()));
        }
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement item : array) {
            list.add(item.getAsString());
        }
        return list;
    }
}
