// Server stand-in (see StubServer): the server's person paths (modules/genomforande: search, quick info, overview, daily log, journal notes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Person search, quick info, rights and summaries, daily log and journal notes, on the store's
 * "persons" {id, personnummer, firstName, lastName, tilltalsnamn, enhetId, skyddad, processHuvudId,
 * address {street, co, postalCode, city}, telephones [{id, type, number}], relatives [{id, name,
 * relation, firstHand, telephones}], importantToKnow [{id, text}], doorCode}, "personRights" (per
 * userName, each object type's letters: R read, C create, U update, L unlock), "dailyLogTemplates",
 * "phrases", "dailyLogs", "journals" (a lock is kept as lockedBy, lockedDate, lockedTime),
 * "journalKeywords", "journalNotes", "befattningar", and the plan lists "carePlans",
 * "implementationPlans" and "hslVardplans", kept in the app's own key names plus personId and
 * enhetId.
 */
final class PersonPaths {

    private static final String ALL = "0";
    private static final String IBICHSL = "IBICHSL";
    private static final List<String> OBJECT_TYPES = Arrays.asList("Personuppgifter", "Daganteckning",
            "Journalanteckning", "Genomforandeplan", "Vardplan", "Signering");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final Store mStore;

    private PersonPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        PersonPaths paths = new PersonPaths(server);
        server.route("Genomforande/MobileSearch/SearchPersonResult", paths::search);
        server.route("Genomforande/MobilePerson/ViewPersonNativeApp", paths::quickInfo);
        server.route("Genomforande/MobilePerson/AllAuthrozationstatus", paths::rights);
        server.route("Genomforande/MobilePerson/GetDailyLogSummary", paths::dailyLogSummary);
        server.route("Genomforande/MobilePerson/GetJournalSummary", paths::journalSummary);
        server.route("Genomforande/MobilePerson/GetCarePlanSummary", paths::carePlanSummary);
        server.route("Genomforande/MobilePerson/GetImplementationSummary", paths::implementationSummary);
        server.route("Genomforande/MobileVardplanApp/Index", paths::hslVardplan);
        server.route("Genomforande/MobileCreate/GetDailylogDetails", paths::dailyLogDetails);
        server.route("Genomforande/MobileCreate/SaveDailyLogforMobile", paths::saveDailyLog);
        server.route("Genomforande/MobileCreate/GetJournalDetails", paths::journalDetails);
        server.route("Genomforande/MobileCreate/LockUnlock", paths::lockJournal);
        server.route("Genomforande/MobileCreate/UnlockJournal", paths::unlockJournal);
        server.route("Genomforande/MobileCreate/SaveJournalForMobile", paths::saveJournalNote);
        server.route("Genomforande/MobileCreate/SaveJournalAnteckningForMobile", paths::saveJournalNote);
        server.route("Genomforande/MobilePerson/GetOrganisations", paths::enheter);
        server.route("Genomforande/MobilePerson/GetEnhetByVerksamhetIdForAktor", paths::enheter);
        server.route("Genomforande/MobilePerson/GetVerksamhetsForAKtor", paths::verksamheter);
        server.route("Genomforande/MobilePerson/GetVerksamhetsByEnhetId", paths::verksamheter);
    }

    /**
     * verksamhetid, enhetid ("0" for all), personnum (the start of the personnummer, with or
     * without century), firstname, lastname (the start of the name) -> the matching persons of
     * the user's enheter; none gives an empty personList.
     */
    private void search(StubServer.Call call) throws IOException {
        List<String> enhetIds = mStore.enhetIds(call.session.user);
        String number = digits(call.param("personnum"));
        JsonArray found = new JsonArray();
        for (JsonElement item : mStore.list("persons")) {
            JsonObject person = item.getAsJsonObject();
            String enhetId = Store.str(person, "enhetId");
            String personDigits = digits(Store.str(person, "personnummer"));
            boolean matches = enhetIds.contains(enhetId)
                    && (isAll(call.param("verksamhetid")) || call.param("verksamhetid").equals(Store.str(verksamhet(enhetId), "id")))
                    && (isAll(call.param("enhetid")) || call.param("enhetid").equals(enhetId))
                    && (personDigits.startsWith(number) || personDigits.substring(2).startsWith(number))
                    && (startsWith(person, "firstName", call.param("firstname")) || startsWith(person, "tilltalsnamn", call.param("firstname")))
                    && startsWith(person, "lastName", call.param("lastname"));
            if (matches) {
                found.add(hit(person));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("personList", found);
        answer.addProperty("isAuthorized", true);
        answer.addProperty("IsAdditionalInfoAvailableForPerson", "1");
        call.json(answer);
    }

    /** personid -> {isSuccess, objData} with the address, phones, relatives, important-to-know and door code as text. */
    private void quickInfo(StubServer.Call call) throws IOException {
        JsonObject person = person(call.param("personid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", person != null);
        if (person != null) {
            JsonObject address = person.getAsJsonObject("address");
            List<String> phones = new ArrayList<>();
            for (JsonElement phone : person.getAsJsonArray("telephones")) {
                phones.add(Store.str(phone.getAsJsonObject(), "type") + ": " + Store.str(phone.getAsJsonObject(), "number"));
            }
            List<String> relatives = new ArrayList<>();
            for (JsonElement item : person.getAsJsonArray("relatives")) {
                JsonObject relative = item.getAsJsonObject();
                StringBuilder line = new StringBuilder(Store.str(relative, "name") + " (" + Store.str(relative, "relation") + ")");
                for (JsonElement phone : relative.getAsJsonArray("telephones")) {
                    line.append(" ").append(Store.str(phone.getAsJsonObject(), "number"));
                }
                relatives.add(line.toString());
            }
            List<String> important = new ArrayList<>();
            for (JsonElement item : person.getAsJsonArray("importantToKnow")) {
                important.add(Store.str(item.getAsJsonObject(), "text"));
            }
            String co = Store.str(address, "co");
            JsonObject data = new JsonObject();
            data.addProperty("AdressFormat", Store.str(address, "street") + (co == null || co.isEmpty() ? "" : ", " + co)
                    + ", " + Store.str(address, "postalCode") + " " + Store.str(address, "city"));
            data.addProperty("TelephoneNumberFormat", String.join("<br>", phones));
            data.addProperty("RelationFormat", String.join("<br>", relatives));
            data.addProperty("ViktigtAttVetaFormat", String.join("<br>", important));
            data.addProperty("PortCodeFormat", Store.str(person, "doorCode"));
            answer.add("objData", data);
        }
        call.json(answer);
    }

    /**
     * personid -> {authlist}: the user's rights on each object type, and IBICHSL readable when
     * the person has an HSL/IBIC care plan (the app then takes its other rights from Vardplan).
     */
    private void rights(StubServer.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (String type : OBJECT_TYPES) {
            String letters = rightLetters(call, type);
            list.add(right(type, letters.contains("R"), letters.contains("C"), letters.contains("U"), letters.contains("L")));
        }
        String vardplan = rightLetters(call, "Vardplan");
        list.add(right(IBICHSL, !mStore.filter("hslVardplans", "personId", call.param("personid")).isEmpty(), vardplan.contains("C"), vardplan.contains("U"), false));
        JsonObject answer = new JsonObject();
        answer.add("authlist", list);
        call.json(answer);
    }

    /**
     * personid (fromdate, tomdate) -> the person's daily-log entries, newest first, followed by
     * one entry without a type that carries the AuthorizationList.
     */
    private void dailyLogSummary(StubServer.Call call) throws IOException {
        List<JsonObject> logs = mStore.filter("dailyLogs", "personId", call.param("personid"));
        logs.removeIf(log -> !inRange(call, Store.str(log, "date")));
        logs.sort(Comparator.comparing((JsonObject log) -> Store.str(log, "date") + Store.str(log, "time")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject log : logs) {
            answer.add(dailyLogItem(log));
        }
        JsonObject authorization = new JsonObject();
        authorization.add("AuthorizationList", new JsonArray());
        answer.add(authorization);
        call.json(answer);
    }

    /** personid (fromdate, tomdate) -> the notes of the person's journals, newest first. */
    private void journalSummary(StubServer.Call call) throws IOException {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject journal : mStore.filter("journals", "personId", call.param("personid"))) {
            for (JsonObject note : mStore.filter("journalNotes", "journalId", Store.str(journal, "id"))) {
                if (inRange(call, Store.str(note, "date"))) {
                    notes.add(note);
                }
            }
        }
        notes.sort(Comparator.comparing((JsonObject note) -> Store.str(note, "date") + Store.str(note, "time")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject note : notes) {
            answer.add(journalNoteItem(note));
        }
        call.json(answer);
    }

    /** personid -> the person's care plans with their enhet's name. */
    private void carePlanSummary(StubServer.Call call) throws IOException {
        JsonArray answer = new JsonArray();
        for (JsonObject plan : mStore.filter("carePlans", "personId", call.param("personid"))) {
            JsonObject item = plan.deepCopy();
            item.addProperty("EnhetName", Store.str(mStore.enhet(Store.str(plan, "enhetId")), "name"));
            answer.add(item);
        }
        call.json(answer);
    }

    /** personid -> {list_detail: the person's implementation plans, and the user's plan rights}. */
    private void implementationSummary(StubServer.Call call) throws IOException {
        JsonObject person = person(call.param("personid"));
        String letters = rightLetters(call, "Genomforandeplan");
        JsonArray list = new JsonArray();
        for (JsonObject plan : mStore.filter("implementationPlans", "personId", call.param("personid"))) {
            String enhetId = Store.str(plan, "enhetId");
            JsonObject item = plan.deepCopy();
            item.addProperty("PersonId", Store.str(person, "id"));
            item.addProperty("PersonNr", Store.str(person, "personnummer"));
            item.addProperty("PersonFirstName", Store.str(person, "firstName"));
            item.addProperty("PersonLastName", Store.str(person, "lastName"));
            item.addProperty("IsSecret", Store.bool(person, "skyddad"));
            item.addProperty("ProcessId", Store.str(person, "processHuvudId"));
            item.addProperty("UnitID", enhetId);
            item.addProperty("UnitName", Store.str(mStore.enhet(enhetId), "name"));
            item.addProperty("VerksamhetID", Store.str(verksamhet(enhetId), "id"));
            item.addProperty("CanUpdate", letters.contains("U"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list_detail", list);
        answer.addProperty("canBevakCreate", letters.contains("C"));
        answer.addProperty("canBevakRead", letters.contains("R"));
        answer.addProperty("canUnlock", letters.contains("L"));
        answer.addProperty("canUpdate", letters.contains("U"));
        call.json(answer);
    }

    /** hslVardplanJson {PersonID, ...} -> {Result: the person's HSL/IBIC care plan}. */
    private void hslVardplan(StubServer.Call call) throws IOException {
        String personId = Store.str(JsonParser.parseString(call.param("hslVardplanJson")).getAsJsonObject(), "PersonID");
        JsonObject plan = mStore.find("hslVardplans", "personId", personId);
        JsonObject answer = new JsonObject();
        answer.add("Result", plan);
        call.json(answer);
    }

    /** verksamhetid -> the log types with their rubriks, the verksamhet's enheter and their phrases. */
    private void dailyLogDetails(StubServer.Call call) throws IOException {
        JsonArray types = new JsonArray();
        JsonArray templates = new JsonArray();
        int order = 0;
        for (JsonElement item : mStore.list("dailyLogTemplates")) {
            JsonObject template = item.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("templateId", Store.str(template, "id"));
            type.addProperty("templateName", Store.str(template, "name"));
            types.add(type);
            JsonArray rubriks = new JsonArray();
            for (JsonElement rubrik : template.getAsJsonArray("rubriks")) {
                JsonObject objTemplate = new JsonObject();
                objTemplate.addProperty("RubrikUnicode", Store.str(rubrik.getAsJsonObject(), "name"));
                objTemplate.addProperty("DagantDelTextLopnr", Store.str(rubrik.getAsJsonObject(), "lopnr"));
                objTemplate.addProperty("orderNumber", ++order);
                rubriks.add(objTemplate);
            }
            JsonObject withDetail = new JsonObject();
            withDetail.addProperty("templateId", Store.str(template, "id"));
            withDetail.add("objTemplates", rubriks);
            templates.add(withDetail);
        }
        JsonArray enheter = new JsonArray();
        JsonArray phrases = new JsonArray();
        JsonObject verksamhet = mStore.find("verksamheter", "id", call.param("verksamhetid"));
        for (JsonElement item : verksamhet.getAsJsonArray("enheter")) {
            JsonObject enhet = new JsonObject();
            enhet.add("ID", item.getAsJsonObject().get("id"));
            enhet.add("Name", item.getAsJsonObject().get("name"));
            enhet.addProperty("Active", true);
            enheter.add(enhet);
            phrases.add(phrases(Store.str(item.getAsJsonObject(), "id")));
        }
        JsonObject detail = new JsonObject();
        detail.add("TemplateTypes", types);
        detail.add("DailylogRubirkwithDetails", templates);
        detail.add("EnhetList", enheter);
        detail.add("Predefinedphrases", phrases);
        call.json(success("objDetails", singleton(detail)));
    }

    /** dailyLogSaveMobile {personid, enhetid, dailylogtypid, dailylogdate, dailyLogTemplateDetails} -> stored, {isSuccess, objlist}. */
    private void saveDailyLog(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("dailyLogSaveMobile")).getAsJsonObject();
        JsonArray texts = new JsonArray();
        for (JsonElement item : request.getAsJsonArray("dailyLogTemplateDetails")) {
            JsonObject text = new JsonObject();
            text.add("rubrik", item.getAsJsonObject().get("RubrikUnicode"));
            text.add("text", item.getAsJsonObject().get("TextUnicode"));
            texts.add(text);
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", mStore.list("dailyLogs").size() + 1);
        log.add("personId", request.get("personid"));
        log.add("enhetId", request.get("enhetid"));
        log.add("templateId", request.get("dailylogtypid"));
        log.add("date", request.get("dailylogdate"));
        log.addProperty("time", LocalTime.now().format(TIME));
        log.addProperty("createdBy", call.session.userName());
        log.add("texts", texts);
        mStore.list("dailyLogs").add(log);
        call.json(success("objlist", dailyLogItem(log)));
    }

    /**
     * personid, enhetid -> the person's journals (each with its enhet, whether keywords are
     * mandatory and its rubrik phrases), the user's befattningar, the keywords and the phrases.
     */
    private void journalDetails(StubServer.Call call) throws IOException {
        JsonArray journals = new JsonArray();
        JsonObject rubriks = new JsonObject();
        JsonArray phrases = new JsonArray();
        List<String> phraseEnheter = new ArrayList<>();
        for (JsonObject journal : mStore.filter("journals", "personId", call.param("personid"))) {
            JsonObject item = new JsonObject();
            item.add("ID", journal.get("id"));
            item.add("Name", journal.get("name"));
            item.add("NewField", journal.get("enhetId"));
            item.add("IsKopplNyckelordMandatory", journal.get("keywordsMandatory"));
            journals.add(item);
            rubriks.add(Store.str(journal, "id"), journal.get("rubriks"));
            if (!phraseEnheter.contains(Store.str(journal, "enhetId"))) {
                phraseEnheter.add(Store.str(journal, "enhetId"));
                phrases.add(phrases(Store.str(journal, "enhetId")));
            }
        }
        JsonArray befattningar = new JsonArray();
        for (JsonElement item : mStore.list("befattningar")) {
            JsonObject befattning = item.getAsJsonObject();
            if (befattning.getAsJsonArray("users").contains(new JsonPrimitive(call.session.userName()))) {
                JsonObject entry = new JsonObject();
                entry.add("ID", befattning.get("id"));
                entry.add("Name", befattning.get("name"));
                entry.addProperty("Active", true);
                befattningar.add(entry);
            }
        }
        JsonArray keywords = new JsonArray();
        for (JsonElement item : mStore.list("journalKeywords")) {
            JsonObject keyword = new JsonObject();
            keyword.add("ID", item.getAsJsonObject().get("id"));
            keyword.add("Name", item.getAsJsonObject().get("name"));
            keywords.add(keyword);
        }
        JsonObject detail = new JsonObject();
        detail.add("JornalList", journals);
        detail.add("AktorsBefattningList", befattningar);
        detail.add("Nyckelord", keywords);
        detail.add("RubrikList", rubriks);
        detail.add("Predefinedphrases", phrases);
        call.json(success("objDetails", singleton(detail)));
    }

    /**
     * selid, obj (every journal id on the screen) -> {result}: the journal is locked for the user
     * and the user's locks on the other journals are released; a journal another user has locked
     * answers islocked with who and since when.
     */
    private void lockJournal(StubServer.Call call) throws IOException {
        String userName = call.session.userName();
        for (String id : call.param("obj").split(",")) {
            JsonObject other = mStore.find("journals", "id", id);
            if (other != null && !id.equals(call.param("selid")) && userName.equals(Store.str(other, "lockedBy"))) {
                other.remove("lockedBy");
            }
        }
        JsonObject journal = mStore.find("journals", "id", call.param("selid"));
        String lockedBy = Store.str(journal, "lockedBy");
        boolean lockedByOther = lockedBy != null && !lockedBy.equals(userName);
        if (!lockedByOther) {
            journal.addProperty("lockedBy", userName);
            journal.addProperty("lockedDate", LocalDate.now().toString());
            journal.addProperty("lockedTime", LocalTime.now().format(TIME));
        }
        JsonObject result = new JsonObject();
        result.add("jounallockid", journal.get("id"));
        result.add("dokname", journal.get("name"));
        result.addProperty("islocked", lockedByOther);
        result.add("enhetid", journal.get("enhetId"));
        if (lockedByOther) {
            result.addProperty("doklassignNamn", fullName(lockedBy));
            result.addProperty("doklasdatum", Store.str(journal, "lockedDate") + " " + Store.str(journal, "lockedTime"));
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        call.json(answer);
    }

    /** selid -> the user's lock on the journal is released. */
    private void unlockJournal(StubServer.Call call) throws IOException {
        JsonObject journal = mStore.find("journals", "id", call.param("selid"));
        boolean released = journal != null && call.session.userName().equals(Store.str(journal, "lockedBy"));
        if (released) {
            journal.remove("lockedBy");
        }
        call.json(released);
    }

    /**
     * journalSaveMobile {journalid, journaldate, rubrik, journaltext, NyckelordDetails,
     * BefatningDetails} -> the note is stored, the user's lock on the journal released.
     */
    private void saveJournalNote(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("journalSaveMobile")).getAsJsonObject();
        JsonArray keywords = new JsonArray();
        for (JsonElement item : request.getAsJsonArray("NyckelordDetails")) {
            keywords.add(item.getAsJsonObject().get("Name"));
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", mStore.list("journalNotes").size() + 1);
        note.addProperty("journalId", Integer.parseInt(Store.str(request, "journalid")));
        note.add("date", request.get("journaldate"));
        note.addProperty("time", LocalTime.now().format(TIME));
        note.add("rubrik", request.get("rubrik"));
        note.add("text", request.get("journaltext"));
        note.add("keywords", keywords);
        note.addProperty("createdBy", call.session.userName());
        note.add("befattning", request.getAsJsonArray("BefatningDetails").get(0).getAsJsonObject().get("Name"));
        mStore.list("journalNotes").add(note);
        JsonObject journal = mStore.find("journals", "id", Store.str(request, "journalid"));
        if (call.session.userName().equals(Store.str(journal, "lockedBy"))) {
            journal.remove("lockedBy");
        }
        call.json(success("objlist", journalNoteItem(note)));
    }

    /** (verksamhetId) -> [{Id, Name}] of the user's enheter, of that verksamhet when given. */
    private void enheter(StubServer.Call call) throws IOException {
        JsonArray answer = new JsonArray();
        for (String enhetId : mStore.enhetIds(call.session.user)) {
            if (call.param("verksamhetId") == null || call.param("verksamhetId").equals(Store.str(verksamhet(enhetId), "id"))) {
                answer.add(idName(enhetId, Store.str(mStore.enhet(enhetId), "name")));
            }
        }
        call.json(answer);
    }

    /** (enhetId) -> [{Id, Name}] of the user's verksamheter, the one holding that enhet when given. */
    private void verksamheter(StubServer.Call call) throws IOException {
        JsonArray answer = new JsonArray();
        for (JsonElement id : call.session.user.getAsJsonArray("verksamheter")) {
            JsonObject verksamhet = mStore.find("verksamheter", "id", id.getAsString());
            if (call.param("enhetId") == null || verksamhet.equals(verksamhet(call.param("enhetId")))) {
                answer.add(idName(id.getAsString(), Store.str(verksamhet, "name")));
            }
        }
        call.json(answer);
    }

    private JsonObject hit(JsonObject person) {
        String enhetId = Store.str(person, "enhetId");
        JsonObject verksamhet = verksamhet(enhetId);
        JsonObject hit = new JsonObject();
        hit.add("id", person.get("id"));
        hit.addProperty("personName", Store.str(person, "firstName") + " " + Store.str(person, "lastName"));
        hit.add("personNumber", person.get("personnummer"));
        hit.add("verksamhetName", verksamhet.get("name"));
        hit.add("enhetName", mStore.enhet(enhetId).get("name"));
        hit.add("verkshamhet", verksamhet.get("id"));
        hit.addProperty("enhet", enhetId);
        hit.add("processhudid", person.get("processHuvudId"));
        hit.add("processid", person.get("processHuvudId"));
        hit.add("IsSecret", person.get("skyddad"));
        return hit;
    }

    private JsonObject dailyLogItem(JsonObject log) {
        String enhetId = Store.str(log, "enhetId");
        String created = "Skapad av " + fullName(Store.str(log, "createdBy")) + " " + Store.str(log, "date") + " " + Store.str(log, "time");
        JsonArray rubriks = new JsonArray();
        for (JsonElement item : log.getAsJsonArray("texts")) {
            JsonObject rubrik = new JsonObject();
            rubrik.add("Rubrikheader", item.getAsJsonObject().get("rubrik"));
            rubrik.add("RubrikText", item.getAsJsonObject().get("text"));
            rubrik.addProperty("SkapadDetails", created);
            rubriks.add(rubrik);
        }
        JsonObject item = new JsonObject();
        item.add("Date", log.get("date"));
        item.add("DailyLogType", mStore.find("dailyLogTemplates", "id", Store.str(log, "templateId")).get("name"));
        item.add("Enhet", mStore.enhet(enhetId).get("name"));
        item.add("Verkshamhet", verksamhet(enhetId).get("name"));
        item.add("Rubriks", rubriks);
        return item;
    }

    private JsonObject journalNoteItem(JsonObject note) {
        List<String> keywords = new ArrayList<>();
        for (JsonElement keyword : note.getAsJsonArray("keywords")) {
            keywords.add(keyword.getAsString());
        }
        JsonObject item = new JsonObject();
        item.add("AnteckningId", note.get("id"));
        item.add("JournalId", note.get("journalId"));
        item.add("JournalDate", note.get("date"));
        item.add("JournalTemplate", mStore.find("journals", "id", Store.str(note, "journalId")).get("name"));
        item.add("Rubrik", note.get("rubrik"));
        item.add("Text", note.get("text"));
        item.add("TextforPDF", note.get("text"));
        if (!keywords.isEmpty()) {
            item.addProperty("Nyckelord", "Nyckelord: " + String.join(", ", keywords));
        }
        item.addProperty("SignedDetails", "Signerad av " + fullName(Store.str(note, "createdBy")) + ", "
                + Store.str(note, "befattning") + " " + Store.str(note, "date") + " " + Store.str(note, "time"));
        item.addProperty("JournalDateTime", Store.str(note, "date") + " " + Store.str(note, "time"));
        return item;
    }

    /** {enhetId, predef: [{Header, Phrase}]} for the enhet's phrases. */
    private JsonObject phrases(String enhetId) {
        JsonArray predef = new JsonArray();
        for (JsonObject phrase : mStore.filter("phrases", "enhetId", enhetId)) {
            JsonObject item = new JsonObject();
            item.add("Header", phrase.get("header"));
            item.add("Phrase", phrase.get("text"));
            predef.add(item);
        }
        JsonObject phrases = new JsonObject();
        phrases.addProperty("enhetId", enhetId);
        phrases.add("predef", predef);
        return phrases;
    }

    /** The user's right letters on the object type; none gives "". */
    private String rightLetters(StubServer.Call call, String type) {
        JsonObject rights = mStore.find("personRights", "userName", call.session.userName());
        String letters = rights == null ? null : Store.str(rights.getAsJsonObject("rights"), type);
        return letters == null ? "" : letters;
    }

    private static JsonObject right(String type, boolean read, boolean create, boolean update, boolean unlock) {
        JsonObject right = new JsonObject();
        right.addProperty("objectType", type);
        right.addProperty("canRead", read);
        right.addProperty("canCreate", create);
        right.addProperty("canUpdate", update);
        right.addProperty("canUnLock", unlock);
        return right;
    }

    private JsonObject person(String id) {
        return mStore.find("persons", "id", id);
    }

    /** The verksamhet object holding the enhet, or null. */
    private JsonObject verksamhet(String enhetId) {
        for (JsonElement item : mStore.list("verksamheter")) {
            for (JsonElement enhet : item.getAsJsonObject().getAsJsonArray("enheter")) {
                if (Store.str(enhet.getAsJsonObject(), "id").equals(enhetId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String fullName(String userName) {
        JsonObject user = mStore.user(userName);
        return Store.str(user, "givenname") + " " + Store.str(user, "surname");
    }

    /** fromdate and tomdate (yyyy-MM-dd, either empty or absent for no limit) hold the date. */
    private static boolean inRange(StubServer.Call call, String date) {
        String from = call.param("fromdate");
        String tom = call.param("tomdate");
        return (from == null || from.isEmpty() || date.compareTo(from) >= 0)
                && (tom == null || tom.isEmpty() || date.compareTo(tom) <= 0);
    }

    private static boolean isAll(String id) {
        return id == null || id.isEmpty() || ALL.equals(id);
    }

    private static boolean startsWith(JsonObject person, String key, String start) {
        return start == null || Store.str(person, key).toLowerCase().startsWith(start.trim().toLowerCase());
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static JsonObject idName(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", id);
        item.addProperty("Name", name);
        return item;
    }

    private static JsonArray singleton(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private static JsonObject success(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.add(key, value);
        return answer;
    }
}
