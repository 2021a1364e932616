// Server stand-in (see StubServer): the signing lists' narcotics, task status and reminder settings paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Narcotics administration on a signing row's stock, a task's signing status and the enheter a
 * user gets reminders from. The store's "narcotics" holds {stocks: [{signingRowId, balance}],
 * administrations: [{actionId, signingRowId, tillford (true: an added quantity, false: a
 * withdrawal), saldo, uttag, added, behallning, difference, note, avvikelseId, createdBy
 * (userName), createdDate}]}; an administration sets its row's balance to the remaining amount. A
 * narcotics task has "narcotics": true, a task in a break "temporarySuspension": {fromDate,
 * fromTime, toDate, toTime, reason}. "notificationSettings" [{userName, enhetIds}] holds the
 * chosen enheter; a user without an entry gets reminders from all of theirs.
 */
final class SigningExtraPaths {

    private static final String PATH = "Genomforande/MobileSigneringslista/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store mStore;

    private SigningExtraPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        SigningExtraPaths paths = new SigningExtraPaths(server);
        server.route(PATH + "SavesignNarcoticsJson", paths::saveNarcotics);
        server.route(PATH + "GetNarcoticsTasksForSigningList", paths::narcoticsTasks);
        server.route(PATH + "GetTaskStatus", paths::taskStatus);
        server.route(PATH + "GetEnhetConfiguration", paths::enhetConfiguration);
        server.route(PATH + "SaveEnhetConfiguration", paths::saveEnhetConfiguration);
    }

    /**
     * What a signing-list item tells of narcotics and a temporary break: for a narcotics task its
     * row's stock and the administrations done on the task.
     */
    static void describe(Store store, JsonObject task, JsonObject item) {
        boolean narcotics = Store.bool(task, "narcotics");
        item.addProperty("IsNarcotics", narcotics);
        if (narcotics) {
            String stock = amount(stock(store, Store.str(task, "signingRowId")).get("balance").getAsFloat());
            JsonObject admin = administration(store, Store.str(task, "actionId"), false);
            JsonObject tillford = administration(store, Store.str(task, "actionId"), true);
            JsonObject values = new JsonObject();
            values.add("NarcoAdminValues", narcoValues(store, admin, stock, "0"));
            values.add("NarcoTillFordValues", narcoValues(store, tillford, stock, ""));
            values.addProperty("NarcoticsSigned", admin == null ? 0 : 1);
            values.addProperty("QuantitySigned", tillford == null ? 0 : 1);
            item.add("NarcoValues", values);
            item.addProperty("IncomingBalance", stock);
            item.addProperty("OutgoingBalance", stock);
        }
        JsonObject suspension = task.getAsJsonObject("temporarySuspension");
        item.addProperty("IsTempSuspension", suspension != null);
        if (suspension != null) {
            JsonObject model = new JsonObject();
            model.addProperty("FromDate", Store.str(suspension, "fromDate"));
            model.addProperty("FromTime", Store.str(suspension, "fromTime"));
            model.addProperty("ToDate", Store.str(suspension, "toDate"));
            model.addProperty("ToTime", Store.str(suspension, "toTime"));
            model.addProperty("Reason", Store.str(suspension, "reason"));
            JsonArray list = new JsonArray();
            list.add(model);
            item.add("TemporarySuspension", list);
        }
    }

    /** The enheter the user gets reminders from: the chosen ones, or all of theirs. */
    static List<String> notifiedEnhetIds(Store store, JsonObject user) {
        List<String> ids = store.enhetIds(user);
        JsonObject settings = store.find("notificationSettings", "userName", Store.str(user, "userName"));
        if (settings != null) {
            List<String> chosen = new ArrayList<>();
            for (JsonElement id : settings.getAsJsonArray("enhetIds")) {
                chosen.add(id.getAsString());
            }
            ids.retainAll(chosen);
        }
        return ids;
    }

    /**
     * narcoEntity {ActionId, SigningslistrowId, Saldo, Uttag, Tillford, Behallning, Difference,
     * IsTillFordSign, Note, Anmarkningid} -> {isSuccess, UpdatedBy, UpdatedDate}: the
     * administration is kept and the row's stock becomes the remaining amount; an unknown row: 404.
     */
    private void saveNarcotics(StubServer.Call call) throws IOException {
        JsonObject entity = JsonParser.parseString(call.param("narcoEntity")).getAsJsonObject();
        String rowId = Store.str(entity, "SigningslistrowId");
        if (mStore.find("tasks", "signingRowId", rowId) == null) {
            call.status(404);
            return;
        }
        String now = LocalDateTime.now().format(DATE_TIME);
        JsonObject record = new JsonObject();
        record.addProperty("actionId", Store.str(entity, "ActionId"));
        record.addProperty("signingRowId", rowId);
        record.addProperty("tillford", Store.bool(entity, "IsTillFordSign"));
        record.add("saldo", entity.get("Saldo"));
        record.add("uttag", entity.get("Uttag"));
        record.add("added", entity.get("Tillford"));
        record.add("behallning", entity.get("Behallning"));
        record.add("difference", entity.get("Difference"));
        record.addProperty("note", Store.str(entity, "Note"));
        record.addProperty("avvikelseId", Store.str(entity, "Anmarkningid"));
        record.addProperty("createdBy", call.session.userName());
        record.addProperty("createdDate", now);
        narcotics().getAsJsonArray("administrations").add(record);
        stock(mStore, rowId).add("balance", entity.get("Behallning"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("UpdatedBy", fullName(mStore, call.session.userName()));
        answer.addProperty("UpdatedDate", now);
        call.json(answer);
    }

    /**
     * searchFromDate, searchToDate, PersonId, SigneringlistId, OrgEnhetId -> {signeringlista}: one
     * item per narcotics row of that signing list on those days, with the row's stock.
     */
    private void narcoticsTasks(StubServer.Call call) throws IOException {
        LocalDate from = LocalDate.parse(call.param("searchFromDate"));
        LocalDate tom = LocalDate.parse(call.param("searchToDate"));
        List<String> rows = new ArrayList<>();
        JsonArray list = new JsonArray();
        for (JsonObject task : mStore.filter("tasks", "personId", call.param("PersonId"))) {
            String rowId = Store.str(task, "signingRowId");
            LocalDate date = task.has("date") ? LocalDate.parse(Store.str(task, "date")) : null;
            if (Store.bool(task, "narcotics") && date != null && !date.isBefore(from) && !date.isAfter(tom)
                    && Store.str(task, "signingId").equals(call.param("SigneringlistId"))
                    && Store.str(task, "enhetId").equals(call.param("OrgEnhetId")) && !rows.contains(rowId)) {
                rows.add(rowId);
                JsonObject item = new JsonObject();
                item.addProperty("ActionID", Store.str(task, "actionId"));
                item.addProperty("SigningID", Store.str(task, "signingId"));
                item.addProperty("SigningRowID", rowId);
                item.addProperty("PersonID", Store.str(task, "personId"));
                item.addProperty("EnhetID", Store.str(task, "enhetId"));
                item.addProperty("Benamning", Store.str(task, "benamning"));
                item.addProperty("Arbetsuppgifter", Store.str(task, "arbetsuppgifter"));
                item.addProperty("RegisteredDate", Store.str(task, "date"));
                item.addProperty("RegisteredTime", Store.str(task, "time"));
                item.addProperty("canbesigned", true);
                describe(mStore, task, item);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isAuthorized", true);
        answer.add("signeringlista", list);
        call.json(answer);
    }

    /** actionid -> {isTaskSigned}; an unknown task: 404. */
    private void taskStatus(StubServer.Call call) throws IOException {
        JsonObject task = mStore.find("tasks", "actionId", call.param("actionid"));
        if (task == null) {
            call.status(404);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isTaskSigned", "Signed".equals(Store.str(task, "status")));
        call.json(answer);
    }

    /** -> {enhetList: [{id, name, isSelected}]}: the user's enheter, the reminded ones selected. */
    private void enhetConfiguration(StubServer.Call call) throws IOException {
        List<String> notified = notifiedEnhetIds(mStore, call.session.user);
        JsonArray list = new JsonArray();
        for (String id : mStore.enhetIds(call.session.user)) {
            JsonObject enhet = mStore.enhet(id).deepCopy();
            enhet.addProperty("isSelected", notified.contains(id));
            list.add(enhet);
        }
        JsonObject answer = new JsonObject();
        answer.add("enhetList", list);
        call.json(answer);
    }

    /** enhetIds (joined by commas, "" for none) -> "true": the user's reminded enheter. */
    private void saveEnhetConfiguration(StubServer.Call call) throws IOException {
        List<String> own = mStore.enhetIds(call.session.user);
        JsonArray chosen = new JsonArray();
        for (String id : Arrays.asList(call.param("enhetIds").split(","))) {
            if (own.contains(id)) {
                chosen.add(id);
            }
        }
        JsonObject settings = mStore.find("notificationSettings", "userName", call.session.userName());
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("userName", call.session.userName());
            mStore.list("notificationSettings").add(settings);
        }
        settings.add("enhetIds", chosen);
        call.text("true");
    }

    private JsonObject narcotics() {
        JsonObject narcotics = mStore.object("narcotics");
        if (!narcotics.has("administrations")) {
            narcotics.add("administrations", new JsonArray());
        }
        return narcotics;
    }

    /** The row's stock; a row never stocked starts at 0. */
    private static JsonObject stock(Store store, String signingRowId) {
        JsonObject narcotics = store.object("narcotics");
        if (!narcotics.has("stocks")) {
            narcotics.add("stocks", new JsonArray());
        }
        for (JsonElement item : narcotics.getAsJsonArray("stocks")) {
            if (signingRowId.equals(Store.str(item.getAsJsonObject(), "signingRowId"))) {
                return item.getAsJsonObject();
            }
        }
        JsonObject stock = new JsonObject();
        stock.addProperty("signingRowId", signingRowId);
        stock.addProperty("balance", 0);
        narcotics.getAsJsonArray("stocks").add(stock);
        return stock;
    }

    /** The task's latest withdrawal (tillford false) or added quantity (true), or null. */
    private static JsonObject administration(Store store, String actionId, boolean tillford) {
        JsonObject found = null;
        JsonArray administrations = store.object("narcotics").getAsJsonArray("administrations");
        for (JsonElement item : administrations == null ? new JsonArray() : administrations) {
            JsonObject record = item.getAsJsonObject();
            if (actionId.equals(Store.str(record, "actionId")) && Store.bool(record, "tillford") == tillford) {
                found = record;
            }
        }
        return found;
    }

    /** An administration's values; without one, the stock to start from. */
    private static JsonObject narcoValues(Store store, JsonObject record, String stock, String noAmount) {
        JsonObject values = new JsonObject();
        if (record == null) {
            values.addProperty("IncomingBalance", stock);
            values.addProperty("AddedAmount", noAmount);
            values.addProperty("Withdrawel", "0");
            values.addProperty("OutgoingBalance", stock);
            values.addProperty("Difference", "0");
            return values;
        }
        JsonObject deviation = store.find("signingDeviations", "id", Store.str(record, "avvikelseId"));
        values.addProperty("IncomingBalance", amount(record.get("saldo").getAsFloat()));
        values.addProperty("AddedAmount", amount(record.get("added").getAsFloat()));
        values.addProperty("Withdrawel", amount(record.get("uttag").getAsFloat()));
        values.addProperty("OutgoingBalance", amount(record.get("behallning").getAsFloat()));
        values.addProperty("Difference", amount(record.get("difference").getAsFloat()));
        values.addProperty("Note", Store.str(record, "note"));
        values.addProperty("AvvikelseID", Store.str(record, "avvikelseId"));
        values.addProperty("AvvikelseName", deviation == null ? null : Store.str(deviation, "name"));
        values.addProperty("CreatedBy", fullName(store, Store.str(record, "createdBy")));
        values.addProperty("CreatedDate", Store.str(record, "createdDate"));
        return values;
    }

    /** An amount as the app's fields show it: "20", "2,5". */
    private static String amount(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value).replace('.', ',');
    }

    private static String fullName(Store store, String userName) {
        JsonObject user = store.user(userName);
        return Store.str(user, "givenname") + " " + Store.str(user, "surname");
    }
}
