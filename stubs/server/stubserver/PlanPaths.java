// Server stand-in (see StubServer): the server's care plan, implementation plan and follow-up paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The old care plan and its follow-ups (carePlans), the HSL/IBIC care plan's notes and
 * measurements, implementation plans (implementationPlans: fill in, save, lock into a document,
 * unlock, copy) and their follow-ups (bevakning). Template, answers, documents, notes and the
 * rest live under "plans".
 */
final class PlanPaths {

    private static final String KOD_NOTE = "HSL_UTFORDATGARD";
    private static final String KOD_MATVARDE = "HSL_MATVARDBEGARAN";
    private static final String GF_RIGHTS = "Genomforandeplan";

    private final Store mStore;

    private PlanPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        PlanPaths paths = new PlanPaths(server);
        server.route("Genomforande/MobileCreate/GetVardplanwithUppfoljining", paths::carePlansForFollowUp);
        server.route("Genomforande/MobileCreate/SaveUppfoljining", paths::saveFollowUp);
        server.route("Genomforande/MobileVardplanApp/GetAnteckning", paths::notes);
        server.route("Genomforande/MobileVardplanApp/SaveAnteckning", paths::saveNote);
        server.route("Genomforande/MobileMatVarden/CheckPermissions", paths::matvardePermission);
        server.route("Genomforande/MobileMatVarden/RegisteredMatVarden", paths::matvardeTypes);
        server.route("Genomforande/MobileMatVarden/SaveMatVarden", paths::saveMatvarden);
        server.route("Genomforande/MobileImplementationForm/GetFormTemplateListForGfPlan", paths::templates);
        server.route("Genomforande/MobileImplementationForm/CreateUpdateGFPlan", paths::form);
        server.route("Genomforande/MobileImplementationForm/GetPlanCloseStatusMobile", paths::activePlanExists);
        server.route("Genomforande/MobileImplementationForm/Save", paths::savePlan);
        server.route("Genomforande/MobileImplementationForm/GetDokHandlingsTyper", paths::handlingsTyper);
        server.route("Genomforande/MobileImplementationForm/GetJournalDocuments", paths::journals);
        server.route("Genomforande/MobileImplementationForm/GetBefattningCollection", paths::befattningar);
        server.route("Genomforande/MobileImplementationForm/MakeFormReadOnly", paths::lock);
        server.route("Genomforande/MobileImplementationForm/ifexistsdokument", paths::documentExists);
        server.route("Genomforande/MobileImplementationForm/SaveToGf", paths::saveDocument);
        server.route("Genomforande/MobileImplementationForm/UnlockForm", paths::unlock);
        server.route("Genomforande/MobileImplementationForm/CopyGFPlanForMobile", paths::copy);
        server.route("Genomforande/MobileBevaka/FollowUpList", paths::bevakningar);
        server.route("Genomforande/MobileBevaka/GetBevakaTyp", paths::bevakaTypes);
        server.route("Genomforande/MobileBevaka/SaveFollowUpDetails", paths::saveBevakning);
    }

    /* ---- old care plan ---- */

    /** enhetid, verksamhetid, processhudid -> the person's care plans, their units and the phrases. */
    private void carePlansForFollowUp(StubServer.Call call) throws IOException {
        JsonObject person = mStore.find("persons", "processHuvudId", call.param("processhudid"));
        JsonArray plans = new JsonArray();
        JsonArray planUnits = new JsonArray();
        for (JsonObject plan : mStore.filter("carePlans", "personId", person == null ? null : Store.str(person, "id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", carePlanId(plan));
            item.add("Name", plan.get("PlanName"));
            item.add("Fromdate", plan.get("FromDate"));
            item.addProperty("Active", true);
            plans.add(item);
            JsonObject unit = new JsonObject();
            unit.addProperty("VardPlanId", carePlanId(plan));
            unit.add("EnhetId", plan.get("enhetId"));
            planUnits.add(unit);
        }
        JsonObject list = new JsonObject();
        list.add("VardPlanList", plans);
        list.add("VardPlanEnhetList", planUnits);
        list.add("Predefinedphrases", phrases());
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", person != null);
        answer.add("objList", one(list));
        call.json(answer);
    }

    /**
     * rutaid (a care plan's ID), uppfoljinngtext, personid -> the follow-up is added under the
     * plan's "Uppföljning" heading; answers the person's care plans as the summary shows them.
     */
    private void saveFollowUp(StubServer.Call call) throws IOException {
        JsonObject plan = null;
        JsonArray plans = mStore.list("carePlans");
        for (int i = 0; i < plans.size(); i++) {
            if (("VP" + (i + 1)).equals(call.param("rutaid"))) {
                plan = plans.get(i).getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", plan != null);
        if (plan != null) {
            JsonObject heading = find(plan.getAsJsonArray("PlanDetails"), "Header", "Uppföljning");
            if (heading == null) {
                heading = new JsonObject();
                heading.addProperty("Header", "Uppföljning");
                heading.add("FooterDetails", new JsonArray());
                plan.getAsJsonArray("PlanDetails").add(heading);
            }
            JsonObject footer = new JsonObject();
            footer.addProperty("InsatDetails", LocalDate.now() + " " + fullName(call.session.user));
            footer.addProperty("footerDetails", call.param("uppfoljinngtext"));
            footer.addProperty("uppfoljingDate", LocalDate.now().toString());
            heading.getAsJsonArray("FooterDetails").add(footer);
            answer.add("CPSearchList", carePlanSummary(call.param("personid")));
        }
        call.json(answer);
    }

    /** The person's care plans as GetCarePlanSummary answers them. */
    private JsonArray carePlanSummary(String personId) {
        JsonArray list = new JsonArray();
        for (JsonObject plan : mStore.filter("carePlans", "personId", personId)) {
            JsonObject item = plan.deepCopy();
            item.addProperty("EnhetName", Store.str(mStore.enhet(Store.str(plan, "enhetId")), "name"));
            list.add(item);
        }
        return list;
    }

    /** A care plan's ID: its place in carePlans. */
    private String carePlanId(JsonObject plan) {
        JsonArray plans = mStore.list("carePlans");
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i) == plan) {
                return "VP" + (i + 1);
            }
        }
        return "";
    }

    /* ---- HSL/IBIC care plan: notes and measurements ---- */

    /** anteckningJson {PersonID, AtgardID} -> {result: the action's notes, newest first}. */
    private void notes(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("anteckningJson")).getAsJsonObject();
        call.json(notesAnswer(Store.str(request, "PersonID"), Store.str(request, "AtgardID")));
    }

    /** anteckningJson {PersonID, AtgardID, EnhetID, HandelseDate, HandelseTid, Text} -> as GetAnteckning. */
    private void saveNote(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("anteckningJson")).getAsJsonObject();
        JsonObject note = note(call, Store.str(request, "PersonID"), Store.str(request, "AtgardID"),
                Store.str(request, "EnhetID"), KOD_NOTE);
        note.addProperty("date", Store.str(request, "HandelseDate"));
        note.addProperty("time", Store.str(request, "HandelseTid"));
        note.addProperty("text", Store.str(request, "Text"));
        plans("hslNotes").add(note);
        call.json(notesAnswer(Store.str(request, "PersonID"), Store.str(request, "AtgardID")));
    }

    private JsonObject notesAnswer(String personId, String atgardId) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement item : plans("hslNotes")) {
            JsonObject note = item.getAsJsonObject();
            if (Store.str(note, "personId").equals(personId) && Store.str(note, "atgardId").equals(atgardId)) {
                notes.add(note);
            }
        }
        notes.sort(Comparator.comparing((JsonObject note) -> Store.str(note, "date") + Store.str(note, "time")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject note : notes) {
            JsonObject enhet = mStore.enhet(Store.str(note, "enhetId"));
            JsonObject item = new JsonObject();
            item.addProperty("Kod", Store.str(note, "kod"));
            item.addProperty("Text", Store.str(note, "text"));
            item.addProperty("Term", Store.str(note, "value"));
            item.addProperty("connectedMatvarden", Store.str(note, "matvarde"));
            item.addProperty("HandlesDatum", Store.str(note, "date"));
            item.addProperty("SignedDate", Store.str(note, "date"));
            item.addProperty("SignedAv", Store.str(note, "signedBy"));
            item.addProperty("SignedRoll", Store.str(note, "roll"));
            item.addProperty("DisplayName", "- " + Store.str(note, "date") + " " + Store.str(note, "time"));
            item.addProperty("EnhetId", Store.str(note, "enhetId"));
            item.addProperty("EnhetName", enhet == null ? null : Store.str(enhet, "name"));
            item.addProperty("IsSigned", true);
            result.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** A new note of the logged-in user, signed with the user's first befattning. */
    private JsonObject note(StubServer.Call call, String personId, String atgardId, String enhetId, String kod) {
        JsonObject note = new JsonObject();
        note.addProperty("personId", personId);
        note.addProperty("atgardId", atgardId);
        note.addProperty("kod", kod);
        note.addProperty("signedBy", fullName(call.session.user));
        JsonArray befattningar = befattningar(call.session.userName());
        note.addProperty("roll", befattningar.size() == 0 ? null : Store.str(befattningar.get(0).getAsJsonObject(), "BefattningName"));
        note.addProperty("enhetId", enhetId);
        return note;
    }

    /** verksamhetId, orgEnhetId, atgardId -> canCreate when the action has measurements and the unit is the user's. */
    private void matvardePermission(StubServer.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("canCreate", !typesOf(call.param("atgardId")).isEmpty()
                && mStore.enhetIds(call.session.user).contains(call.param("orgEnhetId")));
        call.json(answer);
    }

    /** atgardId -> {registeredMatVardens: the measurements registered for the action}. */
    private void matvardeTypes(StubServer.Call call) throws IOException {
        JsonArray types = new JsonArray();
        typesOf(call.param("atgardId")).forEach(types::add);
        JsonObject answer = new JsonObject();
        answer.add("registeredMatVardens", types);
        call.json(answer);
    }

    /** The measurement types registered for the action. */
    private List<JsonObject> typesOf(String atgardId) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement item : plans("matvardeAtgarder")) {
            if (Store.str(item.getAsJsonObject(), "atgardId").equals(atgardId)) {
                for (JsonElement typeId : item.getAsJsonObject().getAsJsonArray("typeIds")) {
                    types.add(find(plans("matvardeTypes"), "Id", typeId.getAsString()));
                }
            }
        }
        return types;
    }

    /**
     * matVardeBedomningViewModel {PersonId, EnhetId, AtgardId, Measures: [{Id, MeasureDate,
     * MeasureTime, Vard, Kommentar}]} -> each measure becomes a note of the action; a value
     * outside its format answers 400 and saves nothing.
     */
    private void saveMatvarden(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("matVardeBedomningViewModel")).getAsJsonObject();
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement item : request.getAsJsonArray("Measures")) {
            JsonObject measure = item.getAsJsonObject();
            JsonObject type = find(plans("matvardeTypes"), "Id", Store.str(measure, "Id"));
            String value = Store.str(measure, "Vard");
            if (type == null || !value.matches(Store.str(type.getAsJsonObject("Format"), "FormatRegex"))) {
                call.status(400);
                return;
            }
            JsonObject note = note(call, Store.str(request, "PersonId"), Store.str(request, "AtgardId"),
                    Store.str(request, "EnhetId"), KOD_MATVARDE);
            note.addProperty("date", Store.str(measure, "MeasureDate"));
            note.addProperty("time", Store.str(measure, "MeasureTime"));
            note.addProperty("text", Store.str(measure, "Kommentar"));
            note.addProperty("value", value + " " + Store.str(type, "Unit"));
            note.addProperty("matvarde", Store.str(type, "Text"));
            notes.add(note);
        }
        notes.forEach(plans("hslNotes")::add);
        call.json(true);
    }

    /* ---- implementation plans ---- */

    /** verksamhetid, processhudid -> the person's unit and process with the templates to start from. */
    private void templates(StubServer.Call call) throws IOException {
        JsonObject person = mStore.find("persons", "processHuvudId", call.param("processhudid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", person != null);
        if (person != null) {
            JsonObject enhet = mStore.enhet(Store.str(person, "enhetId"));
            JsonObject enhetDetail = new JsonObject();
            enhetDetail.add("ID", enhet.get("id"));
            enhetDetail.add("Name", enhet.get("name"));
            JsonArray details = new JsonArray();
            JsonArray types = new JsonArray();
            for (JsonElement item : plans("gfTemplates")) {
                JsonObject template = item.getAsJsonObject();
                JsonObject detail = new JsonObject();
                detail.add("ID", template.get("ID"));
                detail.add("Name", template.get("Name"));
                detail.addProperty("Active", true);
                details.add(detail);
                JsonObject type = detail.deepCopy();
                type.add("Name", template.get("Type"));
                types.add(type);
            }
            JsonObject process = new JsonObject();
            process.add("EnhetId", enhet.get("id"));
            process.add("ProcessId", person.get("processHuvudId"));
            process.add("EnhetDetails", one(enhetDetail));
            process.add("TemplateDetails", details);
            process.add("TemplateType", types);
            process.add("BBICDetails", new JsonArray());
            answer.add("objDetails", one(process));
        }
        call.json(answer);
    }

    /** templateId, formId (empty for a new plan) -> the template's questions with the plan's answers. */
    private void form(StubServer.Call call) throws IOException {
        JsonObject plan = mStore.find("implementationPlans", "PlanID", call.param("formId"));
        String templateId = plan == null ? call.param("templateId") : Store.str(plan, "TemplateId");
        JsonObject template = find(plans("gfTemplates"), "ID", templateId);
        String planId = plan == null ? null : Store.str(plan, "PlanID");
        JsonArray groups = new JsonArray();
        for (JsonElement groupItem : template.getAsJsonArray("groups")) {
            JsonObject group = groupItem.getAsJsonObject();
            JsonArray questions = new JsonArray();
            for (JsonElement questionItem : group.getAsJsonArray("questions")) {
                JsonObject question = questionItem.getAsJsonObject();
                JsonArray alternatives = new JsonArray();
                boolean hasAnswer = false;
                for (JsonElement altItem : question.getAsJsonArray("alternatives")) {
                    JsonObject alt = altItem.getAsJsonObject();
                    JsonObject saved = answer(planId, Store.str(alt, "id"));
                    JsonObject item = new JsonObject();
                    item.add("QuestId", question.get("id"));
                    item.add("AltId", alt.get("id"));
                    item.add("Caption", alt.get("caption"));
                    item.addProperty("Value", saved == null ? "" : Store.str(saved, "value"));
                    item.add("ControlTyp", alt.get("controlTyp"));
                    item.addProperty("CheckedValue", saved != null && Store.bool(saved, "checked"));
                    item.addProperty("ManageApproval", false);
                    item.addProperty("ManageApprovalForPaper", false);
                    item.addProperty("ManageWorkPosition", false);
                    item.addProperty("FillWorkPosition", false);
                    item.addProperty("IsMandatory", Store.bool(alt, "mandatory"));
                    item.add("WorkPositions", new JsonArray());
                    item.add("AlternativeValues", alt.has("values") ? alt.get("values").deepCopy() : new JsonArray());
                    alternatives.add(item);
                    hasAnswer |= saved != null;
                }
                JsonObject altList = new JsonObject();
                altList.add("QuestgrpId", group.get("id"));
                altList.add("QuestId", question.get("id"));
                altList.add("QuestName", question.get("name"));
                altList.addProperty("IsMandatory", Store.bool(question, "mandatory"));
                altList.addProperty("HasLookup", false);
                altList.add("AlternativeList", alternatives);
                JsonObject item = altList.deepCopy();
                item.remove("HasLookup");
                item.remove("AlternativeList");
                item.addProperty("hasAnswer", hasAnswer);
                item.add("altList", altList);
                questions.add(item);
            }
            JsonObject item = new JsonObject();
            item.add("QuestgrpId", group.get("id"));
            item.add("QuestgrpName", group.get("name"));
            item.add("Questionlist", questions);
            groups.add(item);
        }
        String rights = rights(call.session.userName());
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.add("objDetails", groups);
        answer.add("objPredefinedphrase", phrases());
        answer.addProperty("IsExistPredefinedphrases", phrases().size() > 0 ? 1 : 0);
        answer.addProperty("FieldCodeNotImplemented", false);
        answer.addProperty("cancreate", rights.contains("C"));
        answer.addProperty("canunlock", rights.contains("L"));
        answer.addProperty("canUpdate", rights.contains("U"));
        call.json(answer);
    }

    /** formTemplateId, processId -> "True" when an open plan of the template runs in the process. */
    private void activePlanExists(StubServer.Call call) throws IOException {
        JsonObject person = mStore.find("persons", "processHuvudId", call.param("processId"));
        boolean exists = person != null
                && !openPlans(Store.str(person, "id"), call.param("formTemplateId"), null).isEmpty();
        call.text(exists ? "True" : "False");
    }

    /**
     * gfPlanFormValue (SaveGenomforandeRequest) -> saves the plan and its answers; a new plan or a
     * copy gets a new PlanID. A read-only plan is refused. createWithoutClosing false ends the
     * person's other open plans of the template the day before the new one starts; endPlan ends
     * the plan a copy was made from.
     */
    private void savePlan(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("gfPlanFormValue")).getAsJsonObject();
        String personId = Store.str(request, "personID");
        String templateId = Store.str(request, "formTemplateId");
        JsonObject earlier = mStore.find("implementationPlans", "PlanID", Store.str(request, "formid"));
        boolean copy = Store.bool(request, "copyPlan");
        JsonObject answer = new JsonObject();
        if (earlier != null && !copy && Store.bool(earlier, "IsReadonly")) {
            answer.addProperty("isSuccess", false);
            call.json(answer);
            return;
        }
        JsonObject plan = earlier;
        if (earlier == null || copy) {
            String startDate = Store.str(request, "startDate");
            String dayBefore = LocalDate.parse(startDate).minusDays(1).toString();
            if (copy && Store.bool(request, "endPlan")) {
                earlier.addProperty("TomDate", dayBefore);
            }
            if (!Store.bool(request, "createWithoutClosing")) {
                for (JsonObject open : openPlans(personId, templateId, earlier)) {
                    open.addProperty("TomDate", dayBefore);
                }
            }
            plan = new JsonObject();
            plan.addProperty("personId", personId);
            plan.addProperty("PlanID", "GP" + (mStore.list("implementationPlans").size() + 1));
            plan.addProperty("DocumentType", "Genomförandeplan");
            plan.addProperty("TemplateId", templateId);
            plan.addProperty("Version", "1");
            plan.addProperty("IsReadonly", false);
            plan.addProperty("IsClosed", false);
            plan.addProperty("IsBevExist", false);
            plan.addProperty("CanBevCreate", true);
            plan.addProperty("Handlingid", Store.str(request, "handlingid"));
            mStore.list("implementationPlans").add(plan);
        }
        String planId = Store.str(plan, "PlanID");
        plan.addProperty("enhetId", Store.str(request, "enhetID"));
        plan.addProperty("ProcessId", Store.str(request, "gfprocessid"));
        plan.addProperty("DocumentName", Store.str(request, "formName"));
        plan.addProperty("FromDate", Store.str(request, "startDate"));
        plan.addProperty("TomDate", Store.str(request, "endDate"));
        plan.addProperty("DocumentUpdatedDate", LocalDate.now().toString());
        plan.addProperty("HasParticipated", Store.bool(request, "hasParticipated"));
        plan.addProperty("HasParticipatedText", Store.str(request, "hasParticipatedText"));
        plan.addProperty("FollowUpHasBeenDone", Store.bool(request, "followUpHasBeenDone"));
        plan.addProperty("FollowUpHasBeenDoneDate", Store.str(request, "followUpDate"));
        JsonArray answers = plans("gfAnswers");
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (planId.equals(Store.str(answers.get(i).getAsJsonObject(), "planId"))) {
                answers.remove(i);
            }
        }
        for (JsonElement item : JsonParser.parseString(Store.str(request, "dataList")).getAsJsonArray()) {
            JsonObject data = item.getAsJsonObject();
            if (Store.bool(data, "IsChecked") || !isEmpty(Store.str(data, "AnswerText"))) {
                JsonObject saved = new JsonObject();
                saved.addProperty("planId", planId);
                saved.addProperty("altId", Store.str(data, "AlternativeId"));
                saved.addProperty("value", isEmpty(Store.str(data, "AnswerText")) ? "" : Store.str(data, "AnswerText"));
                saved.addProperty("checked", Store.bool(data, "IsChecked"));
                answers.add(saved);
            }
        }
        String rights = rights(call.session.userName());
        answer.addProperty("isSuccess", true);
        answer.addProperty("cancreate", rights.contains("C"));
        answer.addProperty("canUpdate", rights.contains("U"));
        answer.addProperty("canUnlock", rights.contains("L"));
        answer.addProperty("canBevakRead", true);
        answer.addProperty("canBevakCreate", true);
        answer.addProperty("formid", planId);
        call.json(answer);
    }

    /** The person's plans of the template that have not ended, but for the one left out. */
    private List<JsonObject> openPlans(String personId, String templateId, JsonObject leftOut) {
        List<JsonObject> open = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonObject plan : mStore.filter("implementationPlans", "personId", personId)) {
            String tomDate = Store.str(plan, "TomDate");
            if (plan != leftOut && Store.str(plan, "TemplateId").equals(templateId) && !Store.bool(plan, "IsClosed")
                    && (isEmpty(tomDate) || tomDate.compareTo(today) >= 0)) {
                open.add(plan);
            }
        }
        return open;
    }

    /** -> the kinds of document a locked plan can become. */
    private void handlingsTyper(StubServer.Call call) throws IOException {
        JsonObject details = new JsonObject();
        details.addProperty("AllmJournalAktiverad", true);
        details.add("HandlingsTyper", plans("handlingsTyper"));
        JsonObject answer = new JsonObject();
        answer.add("objDetails", details);
        call.json(answer);
    }

    /** huvudverksamhetsnr (the person's process) -> [{JournalsList: the person's journals}]. */
    private void journals(StubServer.Call call) throws IOException {
        JsonObject person = mStore.find("persons", "processHuvudId", call.param("huvudverksamhetsnr"));
        JsonArray journals = new JsonArray();
        for (JsonObject journal : mStore.filter("journals", "personId", person == null ? null : Store.str(person, "id"))) {
            JsonObject item = new JsonObject();
            item.add("ID", journal.get("id"));
            item.add("JournalName", journal.get("name"));
            item.add("EnhetName", mStore.enhet(Store.str(journal, "enhetId")).get("name"));
            journals.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("JournalsList", journals);
        answer.addProperty("CanShowJournalpopup", true);
        answer.addProperty("AvvikelseConfig", false);
        call.json(one(answer));
    }

    /** -> the logged-in user's befattningar. */
    private void befattningar(StubServer.Call call) throws IOException {
        call.json(befattningar(call.session.userName()));
    }

    private JsonArray befattningar(String userName) {
        JsonArray list = new JsonArray();
        for (JsonElement item : mStore.list("befattningar")) {
            JsonObject befattning = item.getAsJsonObject();
            for (JsonElement user : befattning.getAsJsonArray("users")) {
                if (user.getAsString().equals(userName)) {
                    JsonObject answer = new JsonObject();
                    answer.add("ID", befattning.get("id"));
                    answer.add("BefattningName", befattning.get("name"));
                    list.add(answer);
                }
            }
        }
        return list;
    }

    /** formId -> the plan becomes read-only. */
    private void lock(StubServer.Call call) throws IOException {
        call.json(setReadonly(call.param("formId"), true, "U", call));
    }

    /** formId -> the plan can be written again; needs the right to unlock. */
    private void unlock(StubServer.Call call) throws IOException {
        call.json(setReadonly(call.param("formId"), false, "L", call));
    }

    private JsonObject setReadonly(String planId, boolean readonly, String right, StubServer.Call call) {
        JsonObject plan = mStore.find("implementationPlans", "PlanID", planId);
        boolean allowed = plan != null && rights(call.session.userName()).contains(right);
        if (allowed) {
            plan.addProperty("IsReadonly", readonly);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", allowed);
        return answer;
    }

    /** "frmID " (sic) -> "0" when the plan has been made a document before, else "1". */
    private void documentExists(StubServer.Call call) throws IOException {
        call.text(find(plans("gfDocuments"), "formId", call.param("frmID ")) == null ? "1" : "0");
    }

    /** frmID, formName, handlingsTypId, selectedBefatting, selectedDocumentNr -> the plan's document, "1". */
    private void saveDocument(StubServer.Call call) throws IOException {
        JsonObject document = find(plans("gfDocuments"), "formId", call.param("frmID"));
        if (document == null) {
            document = new JsonObject();
            document.addProperty("formId", call.param("frmID"));
            plans("gfDocuments").add(document);
        }
        document.addProperty("formName", call.param("formName"));
        document.addProperty("handlingsTypId", call.param("handlingsTypId"));
        document.addProperty("befattningId", call.param("selectedBefatting"));
        document.addProperty("journalId", call.param("selectedDocumentNr"));
        document.addProperty("date", LocalDate.now().toString());
        document.addProperty("createdBy", call.session.userName());
        call.text("1");
    }

    /** formId -> isSuccess when the plan exists and the user may create plans; the copy is saved as a new plan. */
    private void copy(StubServer.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", mStore.find("implementationPlans", "PlanID", call.param("formId")) != null
                && rights(call.session.userName()).contains("C"));
        call.json(answer);
    }

    /* ---- follow-ups (bevakning) of implementation plans ---- */

    /** objid (a plan) -> {genGFAllmForm: the plan, updatedList: its open follow-ups}. */
    private void bevakningar(StubServer.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement item : plans("bevakningar")) {
            JsonObject bevakning = item.getAsJsonObject();
            if (Store.str(bevakning, "objid").equals(call.param("objid")) && !Store.bool(bevakning, "closed")) {
                JsonObject type = find(plans("bevakaTypes"), "ID", Store.str(bevakning, "typeId"));
                JsonObject row = new JsonObject();
                row.add("FollowUpTypeName", type.get("Name"));
                row.add("FollowUpDate", bevakning.get("followUpDate"));
                row.add("Note", bevakning.get("note"));
                row.addProperty("ActorName", fullName(mStore.user(Store.str(bevakning, "createdBy"))));
                row.add("RegDate", bevakning.get("date"));
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("genGFAllmForm", call.param("objid"));
        answer.add("updatedList", list);
        answer.addProperty("cancreatebevaka", true);
        call.json(answer);
    }

    private void bevakaTypes(StubServer.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("userid", Store.str(call.session.user, "userid"));
        answer.add("bevakaTypList", plans("bevakaTypes").deepCopy());
        answer.addProperty("cancreatebevaka", true);
        call.json(answer);
    }

    /** objid, followupDate, followupTyp, note -> a new follow-up of the plan. */
    private void saveBevakning(StubServer.Call call) throws IOException {
        JsonObject bevakning = new JsonObject();
        bevakning.addProperty("objid", call.param("objid"));
        bevakning.addProperty("typeId", call.param("followupTyp"));
        bevakning.addProperty("followUpDate", call.param("followupDate"));
        bevakning.addProperty("note", call.param("note"));
        bevakning.addProperty("createdBy", call.session.userName());
        bevakning.addProperty("date", LocalDate.now().toString());
        bevakning.addProperty("closed", false);
        plans("bevakningar").add(bevakning);
        JsonObject plan = mStore.find("implementationPlans", "PlanID", call.param("objid"));
        if (plan != null) {
            plan.addProperty("IsBevExist", true);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("objid", call.param("objid"));
        call.json(answer);
    }

    /* ---- helpers ---- */

    /** A list under "plans"; an absent one becomes empty. */
    private JsonArray plans(String name) {
        JsonObject plans = mStore.object("plans");
        if (!plans.has(name)) {
            plans.add(name, new JsonArray());
        }
        return plans.getAsJsonArray(name);
    }

    /** The saved answer of the plan's alternative, or null. */
    private JsonObject answer(String planId, String altId) {
        for (JsonElement item : plans("gfAnswers")) {
            JsonObject answer = item.getAsJsonObject();
            if (Store.str(answer, "planId").equals(planId) && Store.str(answer, "altId").equals(altId)) {
                return answer;
            }
        }
        return null;
    }

    /** The phrases per unit: [{enhetId, predef: [{Header, Phrase}]}]. */
    private JsonArray phrases() {
        JsonArray list = new JsonArray();
        for (JsonElement item : mStore.list("phrases")) {
            JsonObject phrase = item.getAsJsonObject();
            JsonObject unit = find(list, "enhetId", Store.str(phrase, "enhetId"));
            if (unit == null) {
                unit = new JsonObject();
                unit.add("enhetId", phrase.get("enhetId"));
                unit.add("predef", new JsonArray());
                list.add(unit);
            }
            JsonObject predef = new JsonObject();
            predef.add("Header", phrase.get("header"));
            predef.add("Phrase", phrase.get("text"));
            unit.getAsJsonArray("predef").add(predef);
        }
        return list;
    }

    /** The user's rights on implementation plans, e.g. "RCUL". */
    private String rights(String userName) {
        JsonObject rights = mStore.find("personRights", "userName", userName);
        String value = rights == null ? null : Store.str(rights.getAsJsonObject("rights"), GF_RIGHTS);
        return value == null ? "" : value;
    }

    private static String fullName(JsonObject user) {
        return Store.str(user, "givenname") + " " + Store.str(user, "surname");
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (value != null && value.equals(Store.str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray one(JsonElement element) {
        JsonArray list = new JsonArray();
        list.add(element);
        return list;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
