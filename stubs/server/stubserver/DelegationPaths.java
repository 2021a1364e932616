// Server stand-in (see StubServer): the server's delegation paths (modules/delegering).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's delegations, each one's PDF, and accepting one, on the store's
 * "delegations": each {nr, to (userName), toRole, delegator, delegatorId, delegatorRole, action,
 * createdDate, fromDate, toDate, reviewedDate, enhetId, personIds[], tasks[{name, instruction}],
 * accepted, acceptedDate, acceptedTime, acceptedBy}. Dates go to the app as yyyy-MM-dd, the
 * acceptance time as "/Date(epoch ms)/".
 */
final class DelegationPaths {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final Store mStore;

    private DelegationPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        DelegationPaths paths = new DelegationPaths(server);
        server.route("Genomforande/MobileDelegering/DelegeringList", paths::list);
        server.route("Genomforande/MobileDelegering/DelegeringListPDFDocument", paths::pdfDocument);
        server.route("Genomforande/MobileDelegering/SignDelegering", paths::sign);
    }

    /** -> [DelegationListModel]: the delegations given to the user, in the store's order. */
    private void list(StubServer.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject delegation : mStore.filter("delegations", "to", call.session.userName())) {
            list.add(model(delegation));
        }
        call.json(list);
    }

    /** delegnr of one of the user's delegations -> {PdfDocument: bytes, PdfName}; else 404. */
    private void pdfDocument(StubServer.Call call) throws IOException {
        JsonObject delegation = usersDelegation(call);
        if (delegation == null) {
            call.status(404);
            return;
        }
        JsonArray bytes = new JsonArray();
        for (byte b : Pdf.of(pdfLines(delegation))) {
            bytes.add(b);
        }
        JsonObject answer = new JsonObject();
        answer.add("PdfDocument", bytes);
        answer.addProperty("PdfName", "Delegering " + Store.str(delegation, "nr") + ".pdf");
        call.json(answer);
    }

    /**
     * delegnr of one of the user's delegations not yet accepted -> it is accepted by the user now,
     * {IsAcceptSuccess: true, AcceptedBy..., AcceptedOn}; otherwise {IsAcceptSuccess: false}.
     */
    private void sign(StubServer.Call call) throws IOException {
        JsonObject delegation = usersDelegation(call);
        JsonObject answer = new JsonObject();
        if (delegation == null || Store.bool(delegation, "accepted")) {
            answer.addProperty("IsAcceptSuccess", false);
            call.json(answer);
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        delegation.addProperty("accepted", true);
        delegation.addProperty("acceptedDate", now.toLocalDate().toString());
        delegation.addProperty("acceptedTime", now.format(TIME));
        delegation.addProperty("acceptedBy", call.session.userName());
        JsonObject user = call.session.user;
        answer.addProperty("IsAcceptSuccess", true);
        answer.addProperty("AcceptedByFirstName", Store.str(user, "givenname"));
        answer.addProperty("AcceptedByLastName", Store.str(user, "surname"));
        answer.addProperty("AcceptedByRole", Store.str(delegation, "toRole"));
        answer.addProperty("AcceptedOn", acceptedOn(delegation));
        call.json(answer);
    }

    private JsonObject usersDelegation(StubServer.Call call) {
        JsonObject delegation = mStore.find("delegations", "nr", call.param("delegnr"));
        return delegation != null && call.session.userName().equals(Store.str(delegation, "to")) ? delegation : null;
    }

    private JsonObject model(JsonObject delegation) {
        JsonObject to = mStore.user(Store.str(delegation, "to"));
        boolean accepted = Store.bool(delegation, "accepted");
        JsonObject model = new JsonObject();
        model.add("DelegatedTo", name(Store.str(to, "givenname"), Store.str(to, "surname")));
        String[] delegator = Store.str(delegation, "delegator").split(" ", 2);
        model.add("DelegatedFrom", name(delegator[0], delegator[1]));
        model.addProperty("DelegationNr", Store.str(delegation, "nr"));
        model.addProperty("Datum", Store.str(delegation, "createdDate"));
        model.addProperty("FromDate", Store.str(delegation, "fromDate"));
        model.addProperty("ToDate", Store.str(delegation, "toDate"));
        model.addProperty("ReviewedDate", Store.str(delegation, "reviewedDate"));
        model.addProperty("Action", Store.str(delegation, "action"));
        model.addProperty("Delegator", Store.str(delegation, "delegator"));
        model.addProperty("DelegatorID", Store.str(delegation, "delegatorId"));
        model.addProperty("DelegatorRole", Store.str(delegation, "delegatorRole"));
        model.addProperty("Accepted", accepted ? "J" : "N");
        if (accepted) {
            model.addProperty("AcceptedBy", acceptedBy(delegation));
            model.addProperty("AcceptedByRole", Store.str(delegation, "toRole"));
            model.addProperty("AcceptedOn", acceptedOn(delegation));
        }
        JsonArray taskList = new JsonArray();
        taskList.add(taskGroup(delegation));
        model.add("DelegeringTaskList", taskList);
        return model;
    }

    /** The delegation's tasks for its enhet and clients, as one DelegeringTaskList. */
    private JsonObject taskGroup(JsonObject delegation) {
        JsonArray details = new JsonArray();
        List<String> taskNames = new ArrayList<>();
        for (JsonElement item : delegation.getAsJsonArray("tasks")) {
            JsonObject task = item.getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("TaskName", Store.str(task, "name"));
            detail.addProperty("TaskInstruction", Store.str(task, "instruction"));
            details.add(detail);
            taskNames.add(Store.str(task, "name"));
        }
        JsonObject group = new JsonObject();
        group.addProperty("DelegationNr", Store.str(delegation, "nr"));
        group.addProperty("delegRadNr", "1");
        group.addProperty("TaskNames", String.join(",", taskNames));
        group.add("TaskDetail", details);
        group.addProperty("EnhetNames", Store.str(mStore.enhet(Store.str(delegation, "enhetId")), "name"));
        group.addProperty("PatientNames", String.join(",", patientNames(delegation)));
        return group;
    }

    private List<String> patientNames(JsonObject delegation) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : delegation.getAsJsonArray("personIds")) {
            JsonObject person = mStore.find("persons", "id", id.getAsString());
            names.add(Store.str(person, "firstName") + " " + Store.str(person, "lastName"));
        }
        return names;
    }

    /** The delegation as the printable document: its parties, period, enhet, clients and tasks. */
    private List<String> pdfLines(JsonObject delegation) {
        List<String> lines = new ArrayList<>();
        lines.add("Delegering " + Store.str(delegation, "nr") + " - " + Store.str(delegation, "action"));
        lines.add("");
        lines.add("Delegat: " + fullName(Store.str(delegation, "to")) + ", " + Store.str(delegation, "toRole"));
        lines.add("Delegerad av: " + Store.str(delegation, "delegator") + ", " + Store.str(delegation, "delegatorRole"));
        lines.add("Skapad: " + Store.str(delegation, "createdDate"));
        lines.add("Giltig: " + Store.str(delegation, "fromDate") + " till " + Store.str(delegation, "toDate"));
        lines.add("Enhet: " + Store.str(mStore.enhet(Store.str(delegation, "enhetId")), "name"));
        lines.add("Vårdtagare: " + String.join(", ", patientNames(delegation)));
        lines.add("");
        lines.add("Arbetsuppgifter:");
        for (JsonElement item : delegation.getAsJsonArray("tasks")) {
            JsonObject task = item.getAsJsonObject();
            lines.add(Store.str(task, "name") + ": " + Store.str(task, "instruction"));
        }
        lines.add("");
        lines.add(Store.bool(delegation, "accepted")
                ? "Accepterad " + Store.str(delegation, "acceptedDate") + " " + acceptedTime(delegation) + " av " + acceptedBy(delegation)
                : "Ej accepterad");
        return lines;
    }

    /** The accepting user's name; a seeded acceptance was made by the delegate. */
    private String acceptedBy(JsonObject delegation) {
        String acceptedBy = Store.str(delegation, "acceptedBy");
        return fullName(acceptedBy == null ? Store.str(delegation, "to") : acceptedBy);
    }

    private String fullName(String userName) {
        JsonObject user = mStore.user(userName);
        return Store.str(user, "givenname") + " " + Store.str(user, "surname");
    }

    private static String acceptedTime(JsonObject delegation) {
        String time = Store.str(delegation, "acceptedTime");
        return time == null ? "00:00" : time;
    }

    private static String acceptedOn(JsonObject delegation) {
        LocalDateTime at = LocalDate.parse(Store.str(delegation, "acceptedDate")).atTime(LocalTime.parse(acceptedTime(delegation)));
        return "/Date(" + at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/";
    }

    private static JsonObject name(String firstName, String lastName) {
        JsonObject name = new JsonObject();
        name.addProperty("FistName", firstName);
        name.addProperty("LastName", lastName);
        return name;
    }
}
