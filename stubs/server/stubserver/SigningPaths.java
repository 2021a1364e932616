// Server stand-in (see StubServer): the server's signing-list paths (modules/signeringslista).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Units, task searches, a person's signing list, the remark reasons, signing and unsigning, and a
 * signing row's PDF, on the store's "tasks": a planned task {actionId, signingId, signingRowId,
 * personId, enhetId, date, time, variationAllowed, benamning, arbetsuppgifter, status (NotSigned or
 * Signed), signedBy (userName), signedTime, remarks, avvikelseId, unsignedBy, unsignedTime,
 * delegation (the delegated task it needs, if any)}, or an as-needed ("Vid behov") task {frequency,
 * fromDate, toDate, signings[{actionId, date, time, signedBy, remarks, avvikelseId}]} whose
 * actionId is the template id; "signingDeviations" [{id, name, narcotics}] are the remark reasons.
 */
final class SigningPaths {

    private static final String PATH = "Genomforande/MobileSigneringslista/";
    private static final String VID_BEHOV = "Vid behov";
    /** The action id of an as-needed task itself, and the "no remark reason" id the app sends. */
    private static final String NO_ID = "00000000-0000-0000-0000-000000000000";
    private static final String NO_DATE = "0001-01-01";
    private static final String ALL_ENHETER = "0";
    private static final DateTimeFormatter ACTION_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store mStore;

    private SigningPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        SigningPaths paths = new SigningPaths(server);
        server.route(PATH + "GetEnhetList", paths::enhetList);
        server.route(PATH + "SearchArbetsuppgifterResult", paths::searchArbetsuppgifter);
        server.route(PATH + "SearchPersonResult", paths::searchPerson);
        server.route(PATH + "GetDataSigneringsListaPerson", paths::personList);
        server.route(PATH + "GetDataSigneringLista", paths::personSearchList);
        server.route(PATH + "GetAvvikelseColl", paths::avvikelseColl);
        server.route(PATH + "SaveSigneringsList", paths::save);
        server.route(PATH + "SaveSigneringsList2", paths::save);
        server.route(PATH + "GetSigningListaRowPDFDocument", paths::rowPdf);
    }

    /** -> {enhetList: [{id, name}]}: the enheter of the user's verksamheter. */
    private void enhetList(StubServer.Call call) throws IOException {
        JsonArray enheter = new JsonArray();
        for (String id : mStore.enhetIds(call.session.user)) {
            enheter.add(mStore.enhet(id));
        }
        JsonObject answer = new JsonObject();
        answer.add("enhetList", enheter);
        call.json(answer);
    }

    /**
     * enhetid ("0" for all, or ids joined by commas), fromdate, fromtime, tomdate, tomtime -> the
     * planned tasks in that time range and the as-needed tasks running in it, per enhet.
     */
    private void searchArbetsuppgifter(StubServer.Call call) throws IOException {
        LocalDateTime from = LocalDateTime.parse(call.param("fromdate") + " " + call.param("fromtime"), DATE_TIME);
        LocalDateTime tom = LocalDateTime.parse(call.param("tomdate") + " " + call.param("tomtime"), DATE_TIME);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks(selectedEnheter(call), null)) {
            if (isVidBehov(task) ? runsBetween(task, from.toLocalDate(), tom.toLocalDate())
                    : !dateTime(task).isBefore(from) && !dateTime(task).isAfter(tom)) {
                found.add(task);
            }
        }
        call.json(searchResult(call, found));
    }

    /**
     * enhetid, fromdate, tomdate and any of personnum, firstname, lastname (parts of them match) ->
     * the matching persons' tasks on those days, per enhet.
     */
    private void searchPerson(StubServer.Call call) throws IOException {
        LocalDate from = LocalDate.parse(call.param("fromdate"));
        LocalDate tom = LocalDate.parse(call.param("tomdate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks(selectedEnheter(call), null)) {
            JsonObject person = mStore.find("persons", "id", Store.str(task, "personId"));
            if (matches(person, call) && (isVidBehov(task) ? runsBetween(task, from, tom)
                    : !date(task).isBefore(from) && !date(task).isAfter(tom))) {
                found.add(task);
            }
        }
        call.json(searchResult(call, found));
    }

    /** personid, enhetid, searchFromDate, searchToDate -> the person's signing list on those days. */
    private void personList(StubServer.Call call) throws IOException {
        call.json(signeringLista(call, call.param("personid"), call.param("enhetid"), null, false));
    }

    /**
     * PersonId, OrgEnhetId, SigneringlistRowId (the signing list the search hit belongs to),
     * searchFromDate, searchToDate, dataForLast24Hours -> that signing list of the person on those
     * days; the last 24 hours' as-needed signings too when asked for.
     */
    private void personSearchList(StubServer.Call call) throws IOException {
        call.json(signeringLista(call, call.param("PersonId"), call.param("OrgEnhetId"),
                call.param("SigneringlistRowId"), "true".equals(call.param("dataForLast24Hours"))));
    }

    /** -> {avvikelseList}: the reasons a signing can be remarked with. */
    private void avvikelseColl(StubServer.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement item : mStore.list("signingDeviations")) {
            JsonObject deviation = item.getAsJsonObject();
            JsonObject model = new JsonObject();
            model.addProperty("AvvikelseID", Store.str(deviation, "id"));
            model.addProperty("AvvikelseNamn", Store.str(deviation, "name"));
            model.addProperty("IsNarcotics", Store.bool(deviation, "narcotics"));
            list.add(model);
        }
        JsonObject answer = new JsonObject();
        answer.add("avvikelseList", list);
        call.json(answer);
    }

    /**
     * ActionId, SigningsListRowId, signeradData, remarks, avvikelseId, actionTime -> a planned task
     * signed by the user at that time or unsigned; for an as-needed task a signing is added (the
     * task's own action id) or removed (the signing's action id). An unknown task: 404.
     */
    private void save(StubServer.Call call) throws IOException {
        boolean sign = "true".equals(call.param("signeradData"));
        LocalDateTime at = actionTime(call.param("actionTime"));
        String userName = call.session.userName();
        JsonObject task = mStore.find("tasks", "actionId", call.param("ActionId"));
        if (task != null && !isVidBehov(task)) {
            task.addProperty("status", sign ? "Signed" : "NotSigned");
            task.addProperty("signedBy", sign ? userName : null);
            task.addProperty("signedTime", sign ? at.format(DATE_TIME) : null);
            task.addProperty("remarks", sign ? call.param("remarks") : null);
            task.addProperty("avvikelseId", sign ? call.param("avvikelseId") : null);
            task.addProperty("unsignedBy", sign ? null : userName);
            task.addProperty("unsignedTime", sign ? null : at.format(DATE_TIME));
        } else {
            task = vidBehovTask(call.param("SigningsListRowId"));
            if (task == null || !(sign ? addSigning(task, call, at) : removeSigning(task, call.param("ActionId")))) {
                call.status(404);
                return;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("PerformedBy", fullName(userName));
        answer.addProperty("performedTime", at.format(DATE_TIME));
        answer.addProperty("isAuthorized", true);
        call.json(answer);
    }

    /** signinglistarowId, taskDate -> {PdfDocument: bytes, PdfName}: the row's signings; else 404. */
    private void rowPdf(StubServer.Call call) throws IOException {
        String rowId = call.param("signinglistarowId");
        List<JsonObject> rowTasks = mStore.filter("tasks", "signingRowId", rowId);
        if (rowTasks.isEmpty()) {
            call.status(404);
            return;
        }
        JsonObject first = rowTasks.get(0);
        JsonObject person = mStore.find("persons", "id", Store.str(first, "personId"));
        List<String> lines = new ArrayList<>();
        lines.add("Signeringslista " + rowId);
        lines.add("");
        lines.add("Person: " + name(person) + ", " + Store.str(person, "personnummer"));
        lines.add("Enhet: " + Store.str(mStore.enhet(Store.str(first, "enhetId")), "name"));
        lines.add("Uppgift: " + Store.str(first, "benamning") + " - " + Store.str(first, "arbetsuppgifter")
                + (isVidBehov(first) ? " (vid behov " + Store.str(first, "fromDate") + " till " + Store.str(first, "toDate") + ")" : ""));
        lines.add("");
        if (isVidBehov(first)) {
            for (JsonElement item : first.getAsJsonArray("signings")) {
                JsonObject signing = item.getAsJsonObject();
                lines.add(Store.str(signing, "date") + " " + Store.str(signing, "time") + "  Signerad av "
                        + fullName(Store.str(signing, "signedBy")) + remarks(signing));
            }
        } else {
            rowTasks.sort((a, b) -> dateTime(a).compareTo(dateTime(b)));
            for (JsonObject task : rowTasks) {
                lines.add(Store.str(task, "date") + " " + Store.str(task, "time") + "  " + signingText(task));
            }
        }
        JsonArray bytes = new JsonArray();
        for (byte b : Pdf.of(lines)) {
            bytes.add(b);
        }
        JsonObject answer = new JsonObject();
        answer.add("PdfDocument", bytes);
        answer.addProperty("PdfName", "Signeringslista " + Store.str(first, "arbetsuppgifter") + " " + call.param("taskDate") + ".pdf");
        call.json(answer);
    }

    private String signingText(JsonObject task) {
        if ("Signed".equals(Store.str(task, "status"))) {
            String time = Store.str(task, "signedTime");
            return "Signerad av " + fullName(Store.str(task, "signedBy")) + (time == null ? "" : " " + time) + remarks(task);
        }
        String unsignedBy = Store.str(task, "unsignedBy");
        return unsignedBy == null ? "Ej signerad" : "Ej signerad (avsignerad av " + fullName(unsignedBy) + " " + Store.str(task, "unsignedTime") + ")";
    }

    private String remarks(JsonObject signing) {
        String deviation = deviationName(Store.str(signing, "avvikelseId"));
        String remarks = Store.str(signing, "remarks");
        return (deviation == null ? "" : ", " + deviation) + (remarks == null || remarks.isEmpty() ? "" : ", " + remarks);
    }

    private JsonObject signeringLista(StubServer.Call call, String personId, String enhetId, String signingId,
                                      boolean last24Hours) {
        LocalDate from = LocalDate.parse(call.param("searchFromDate"));
        LocalDate tom = LocalDate.parse(call.param("searchToDate"));
        JsonArray list = new JsonArray();
        for (JsonObject task : tasks(Arrays.asList(enhetId), personId)) {
            if (signingId != null && !signingId.equals(Store.str(task, "signingId"))) {
                continue;
            }
            if (!isVidBehov(task)) {
                if (!date(task).isBefore(from) && !date(task).isAfter(tom)) {
                    list.add(listItem(task, call.session.user));
                }
            } else if (runsBetween(task, from, tom)) {
                list.add(listItem(task, call.session.user));
                LocalDateTime since = LocalDateTime.now().minusHours(24);
                for (JsonElement item : task.getAsJsonArray("signings")) {
                    JsonObject signing = item.getAsJsonObject();
                    LocalDate date = LocalDate.parse(Store.str(signing, "date"));
                    if (!date.isBefore(from) && !date.isAfter(tom) || last24Hours && dateTime(signing).isAfter(since)) {
                        list.add(signingItem(task, signing, call.session.user));
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isAuthorized", true);
        answer.add("signeringlista", list);
        return answer;
    }

    /** {key, result: [{EnhetName, lstPerson}], isAuthorized}; result "" when nothing was found. */
    private JsonObject searchResult(StubServer.Call call, List<JsonObject> found) {
        JsonArray result = new JsonArray();
        for (String enhetId : mStore.enhetIds(call.session.user)) {
            JsonArray persons = new JsonArray();
            for (JsonObject task : found) {
                if (enhetId.equals(Store.str(task, "enhetId"))) {
                    persons.add(listItem(task, call.session.user));
                }
            }
            if (persons.size() > 0) {
                JsonObject enhet = new JsonObject();
                enhet.addProperty("EnhetName", Store.str(mStore.enhet(enhetId), "name"));
                enhet.add("lstPerson", persons);
                result.add(enhet);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("key", new JsonObject());
        if (result.size() > 0) {
            answer.add("result", result);
        } else {
            answer.addProperty("result", "");
        }
        answer.addProperty("isAuthorized", true);
        return answer;
    }

    /**
     * A task as the app's LstPerson and SigneringsListItem read it. An as-needed task carries no
     * date of its own (NO_DATE) but the days it runs.
     */
    private JsonObject listItem(JsonObject task, JsonObject user) {
        JsonObject item = personItem(task);
        boolean vidBehov = isVidBehov(task);
        boolean signed = "Signed".equals(Store.str(task, "status"));
        String signedBy = Store.str(task, "signedBy");
        boolean canSign = canSign(task, user, vidBehov ? LocalDate.now() : date(task));
        item.addProperty("ActionID", Store.str(task, "actionId"));
        item.addProperty("RegisteredDate", vidBehov ? NO_DATE : Store.str(task, "date"));
        item.addProperty("RegisteredTime", vidBehov ? "00:00" : Store.str(task, "time"));
        item.addProperty("VariationAllowed", vidBehov ? 0 : task.get("variationAllowed").getAsInt());
        item.addProperty("ActionStatus", vidBehov ? "" : Store.str(task, "status"));
        item.addProperty("Performedby", signed ? fullName(signedBy) : null);
        item.addProperty("PerformedTime", signed ? Store.str(task, "signedTime") : null);
        item.addProperty("SignedBy", signed ? fullName(signedBy) : null);
        item.addProperty("UnsignedBy", Store.str(task, "unsignedBy") == null ? null : fullName(Store.str(task, "unsignedBy")));
        item.addProperty("UnsignedTime", Store.str(task, "unsignedTime"));
        item.addProperty("Remarks", Store.str(task, "remarks"));
        deviation(item, Store.str(task, "avvikelseId"));
        item.addProperty("Fromvedbehov", vidBehov ? Store.str(task, "fromDate") + " 00:00:00" : null);
        item.addProperty("Tomvedbehov", vidBehov ? Store.str(task, "toDate") + " 00:00:00" : null);
        item.addProperty("canbesigned", canSign);
        item.addProperty("canbeUnsigned", canSign);
        return item;
    }

    /** One signing of an as-needed task: dated, performed, with the task's own "from" unset. */
    private JsonObject signingItem(JsonObject task, JsonObject signing, JsonObject user) {
        JsonObject item = personItem(task);
        String performedBy = fullName(Store.str(signing, "signedBy"));
        boolean canSign = canSign(task, user, LocalDate.now());
        item.addProperty("ActionID", Store.str(signing, "actionId"));
        item.addProperty("RegisteredDate", Store.str(signing, "date"));
        item.addProperty("RegisteredTime", Store.str(signing, "time"));
        item.addProperty("VariationAllowed", 0);
        item.addProperty("ActionStatus", "Signed");
        item.addProperty("Performedby", performedBy);
        item.addProperty("PerformedTime", Store.str(signing, "date") + " " + Store.str(signing, "time"));
        item.addProperty("SignedBy", performedBy);
        item.addProperty("Remarks", Store.str(signing, "remarks"));
        deviation(item, Store.str(signing, "avvikelseId"));
        item.addProperty("Fromvedbehov", NO_DATE);
        item.addProperty("canbesigned", canSign);
        item.addProperty("canbeUnsigned", canSign);
        return item;
    }

    /** What every item tells of the person, the enhet and the task. */
    private JsonObject personItem(JsonObject task) {
        JsonObject person = mStore.find("persons", "id", Store.str(task, "personId"));
        JsonObject item = new JsonObject();
        item.addProperty("Personnumber", Store.str(person, "personnummer"));
        item.addProperty("Personname", name(person));
        item.addProperty("IsSecret", Store.bool(person, "skyddad"));
        item.addProperty("PersonID", Store.str(person, "id"));
        item.addProperty("EnhetID", Store.str(task, "enhetId"));
        item.addProperty("UtforareEnhetName", Store.str(mStore.enhet(Store.str(task, "enhetId")), "name"));
        item.addProperty("SigningID", Store.str(task, "signingId"));
        item.addProperty("SigningRowID", Store.str(task, "signingRowId"));
        item.addProperty("Benamning", Store.str(task, "benamning"));
        item.addProperty("Arbetsuppgifter", Store.str(task, "arbetsuppgifter"));
        item.addProperty("FrequencyTyp", Store.str(task, "frequency"));
        item.addProperty("FrequencyTypNativeApp", Store.str(task, "frequency"));
        SigningExtraPaths.describe(mStore, task, item);
        return item;
    }

    /** The remark reason; without one, the "none" id (the app sends it back when signing). */
    private void deviation(JsonObject item, String avvikelseId) {
        String name = deviationName(avvikelseId);
        item.addProperty("AvvikelseID", name == null ? NO_ID : avvikelseId);
        item.addProperty("AvvikelseNamn", name);
    }

    private String deviationName(String avvikelseId) {
        JsonObject deviation = mStore.find("signingDeviations", "id", avvikelseId);
        return deviation == null ? null : Store.str(deviation, "name");
    }

    private boolean addSigning(JsonObject task, StubServer.Call call, LocalDateTime at) {
        JsonObject signing = new JsonObject();
        signing.addProperty("actionId", UUID.randomUUID().toString());
        signing.addProperty("date", at.toLocalDate().toString());
        signing.addProperty("time", at.format(DateTimeFormatter.ofPattern("HH:mm")));
        signing.addProperty("signedBy", call.session.userName());
        signing.addProperty("remarks", call.param("remarks"));
        signing.addProperty("avvikelseId", call.param("avvikelseId"));
        task.getAsJsonArray("signings").add(signing);
        return true;
    }

    private static boolean removeSigning(JsonObject task, String actionId) {
        JsonArray signings = task.getAsJsonArray("signings");
        for (int i = 0; i < signings.size(); i++) {
            if (signings.get(i).getAsJsonObject().get("actionId").getAsString().equals(actionId)) {
                signings.remove(i);
                return true;
            }
        }
        return false;
    }

    private JsonObject vidBehovTask(String signingRowId) {
        for (JsonObject task : mStore.filter("tasks", "signingRowId", signingRowId)) {
            if (isVidBehov(task)) {
                return task;
            }
        }
        return null;
    }

    /**
     * A task that needs a delegation can be signed only by a user holding that delegation,
     * accepted, in force on the day, for the task's enhet and person.
     */
    private boolean canSign(JsonObject task, JsonObject user, LocalDate day) {
        String needed = Store.str(task, "delegation");
        if (needed == null) {
            return true;
        }
        for (JsonObject delegation : mStore.filter("delegations", "to", Store.str(user, "userName"))) {
            boolean inForce = Store.bool(delegation, "accepted")
                    && !day.isBefore(LocalDate.parse(Store.str(delegation, "fromDate")))
                    && !day.isAfter(LocalDate.parse(Store.str(delegation, "toDate")))
                    && Store.str(task, "enhetId").equals(Store.str(delegation, "enhetId"))
                    && delegation.getAsJsonArray("personIds").contains(task.get("personId"));
            for (JsonElement delegated : delegation.getAsJsonArray("tasks")) {
                if (inForce && needed.equals(Store.str(delegated.getAsJsonObject(), "name"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user's enheter among the ones asked for ("0": all of them). */
    private List<String> selectedEnheter(StubServer.Call call) {
        List<String> own = mStore.enhetIds(call.session.user);
        String asked = call.param("enhetid") == null ? "" : call.param("enhetid");
        if (asked.equals(ALL_ENHETER)) {
            return own;
        }
        List<String> selected = new ArrayList<>(Arrays.asList(asked.split(",")));
        selected.retainAll(own);
        return selected;
    }

    /** The tasks in these enheter, of one person or (personId null) of all. */
    private List<JsonObject> tasks(List<String> enhetIds, String personId) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement item : mStore.list("tasks")) {
            JsonObject task = item.getAsJsonObject();
            if (enhetIds.contains(Store.str(task, "enhetId"))
                    && (personId == null || personId.equals(Store.str(task, "personId")))) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private static boolean matches(JsonObject person, StubServer.Call call) {
        String number = digits(call.param("personnum"));
        String firstName = lower(call.param("firstname"));
        String lastName = lower(call.param("lastname"));
        return digits(Store.str(person, "personnummer")).contains(number)
                && (lower(Store.str(person, "firstName")).contains(firstName) || lower(Store.str(person, "tilltalsnamn")).contains(firstName))
                && lower(Store.str(person, "lastName")).contains(lastName);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase();
    }

    private static boolean isVidBehov(JsonObject task) {
        return VID_BEHOV.equals(Store.str(task, "frequency"));
    }

    private static boolean runsBetween(JsonObject task, LocalDate from, LocalDate tom) {
        return !LocalDate.parse(Store.str(task, "fromDate")).isAfter(tom) && !LocalDate.parse(Store.str(task, "toDate")).isBefore(from);
    }

    private static LocalDate date(JsonObject task) {
        return LocalDate.parse(Store.str(task, "date"));
    }

    private static LocalDateTime dateTime(JsonObject task) {
        return LocalDateTime.parse(Store.str(task, "date") + " " + Store.str(task, "time"), DATE_TIME);
    }

    /** The device's time of the action (queued signings are sent later); now without one. */
    private static LocalDateTime actionTime(String actionTime) {
        try {
            return LocalDateTime.parse(actionTime, ACTION_TIME);
        } catch (DateTimeParseException | NullPointerException e) {
            return LocalDateTime.now();
        }
    }

    private static String name(JsonObject person) {
        return Store.str(person, "firstName") + " " + Store.str(person, "lastName");
    }

    private String fullName(String userName) {
        JsonObject user = mStore.user(userName);
        return Store.str(user, "givenname") + " " + Store.str(user, "surname");
    }
}
