// Server stand-in (see StubServer): the server's message paths (modules/meddelande).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Inbox and Sent lists, paging, mark read, delete and save, on the store's "messages": each
 * {id, from, to[], subject, text, date, time, replyRequired, readBy[], deletedBy[], senderDeleted}
 * names users by userName; the app names them by aktorid. The first page of each list holds
 * "messageSettings".indexPageSize messages, newest first.
 */
final class MessagePaths {

    private static final String INBOX = "1";
    private static final String SENT = "2";

    private final Store mStore;

    private MessagePaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        MessagePaths paths = new MessagePaths(server);
        server.route("Meddelande/MobileMessage/Index", paths::index);
        server.route("Meddelande/MobileMessage/DynamicPaging", paths::dynamicPaging);
        server.route("Meddelande/MobileMessage/MarkasRead", paths::markAsRead);
        server.route("Meddelande/MobileMessage/DeleteMeddelande", paths::delete);
        server.route("Meddelande/MobileMessage/Save", paths::save);
    }

    /** {"MessageList": first page of Inbox and Sent, the Recipients and the user's SavedSendList}. */
    private void index(StubServer.Call call) throws IOException {
        JsonObject user = call.session.user;
        int pageSize = mStore.object("messageSettings").get("indexPageSize").getAsInt();
        JsonObject list = new JsonObject();
        list.addProperty("AktorId", Store.str(user, "aktorid"));
        list.add("RefreshInterval", mStore.object("messageSettings").get("refreshIntervalMinutes"));
        list.add("Inbox", page(user, INBOX, 1, pageSize));
        list.add("Sent", page(user, SENT, 1, pageSize));
        list.add("Recipients", recipients());
        list.add("SavedSendList", sendLists(user));
        call.json(messageList(list));
    }

    /** start, end (1-based, inclusive), clickedInboxorSent 1 inbox / 2 sent -> that page of that list. */
    private void dynamicPaging(StubServer.Call call) throws IOException {
        String box = call.param("clickedInboxorSent");
        JsonArray page = page(call.session.user, box,
                Integer.parseInt(call.param("start")), Integer.parseInt(call.param("end")));
        JsonObject list = new JsonObject();
        list.add(INBOX.equals(box) ? "Inbox" : "Sent", page);
        call.json(messageList(list));
    }

    /** msgId of a message to the user -> {"isRead": true}, and it stays read. */
    private void markAsRead(StubServer.Call call) throws IOException {
        JsonObject message = mStore.find("messages", "id", call.param("msgId"));
        String userName = call.session.userName();
        boolean isRecipient = message != null && has(message, "to", userName);
        if (isRecipient && !has(message, "readBy", userName)) {
            message.getAsJsonArray("readBy").add(userName);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isRead", isRecipient);
        call.json(answer);
    }

    /** msgId, clickedInboxorSent -> {"isDeleted": true} when it was in that list of the user's. */
    private void delete(StubServer.Call call) throws IOException {
        JsonObject message = mStore.find("messages", "id", call.param("msgId"));
        String userName = call.session.userName();
        boolean deleted = false;
        if (message != null && INBOX.equals(call.param("clickedInboxorSent"))) {
            deleted = has(message, "to", userName) && !has(message, "deletedBy", userName);
            if (deleted) {
                message.getAsJsonArray("deletedBy").add(userName);
            }
        } else if (message != null && SENT.equals(call.param("clickedInboxorSent"))) {
            deleted = userName.equals(Store.str(message, "from")) && !Store.bool(message, "senderDeleted");
            if (deleted) {
                message.addProperty("senderDeleted", true);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isDeleted", deleted);
        call.json(answer);
    }

    /**
     * messagedata: the app's SendMessage as JSON (Mottagare: aktorids, Subject, Text, ReplyRequired)
     * -> {"isSuccess", "Message"}; stored unread, from the user now. No known recipient: not saved.
     */
    private void save(StubServer.Call call) throws IOException {
        JsonObject data = JsonParser.parseString(call.param("messagedata")).getAsJsonObject();
        JsonArray to = new JsonArray();
        for (JsonElement aktorId : data.getAsJsonArray("Mottagare")) {
            JsonObject recipient = mStore.find("users", "aktorid", aktorId.getAsString());
            if (recipient != null && !to.contains(recipient.get("userName"))) {
                to.add(recipient.get("userName"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", to.size() > 0);
        if (to.size() > 0) {
            int id = 0;
            for (JsonElement item : mStore.list("messages")) {
                id = Math.max(id, item.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", id + 1);
            message.addProperty("from", call.session.userName());
            message.add("to", to);
            message.add("subject", data.get("Subject"));
            message.add("text", data.get("Text"));
            message.addProperty("date", LocalDate.now().toString());
            message.addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
            message.addProperty("replyRequired", Store.bool(data, "ReplyRequired"));
            message.add("readBy", new JsonArray());
            message.add("deletedBy", new JsonArray());
            mStore.list("messages").add(message);
            answer.add("Message", item(message, call.session.user));
        }
        call.json(answer);
    }

    /** Messages number start..end of the user's list, newest first. */
    private JsonArray page(JsonObject user, String box, int start, int end) {
        String userName = Store.str(user, "userName");
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement item : mStore.list("messages")) {
            JsonObject message = item.getAsJsonObject();
            boolean inBox = INBOX.equals(box)
                    ? has(message, "to", userName) && !has(message, "deletedBy", userName)
                    : userName.equals(Store.str(message, "from")) && !Store.bool(message, "senderDeleted");
            if (inBox) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "date") + " " + Store.str(m, "time"))
                .thenComparing(m -> m.get("id").getAsInt()).reversed());
        JsonArray page = new JsonArray();
        for (int i = start - 1; i < Math.min(end, messages.size()); i++) {
            page.add(item(messages.get(i), user));
        }
        return page;
    }

    /**
     * One Inbox or Sent entry as the viewer sees it. IsRead is true while the viewer, a recipient,
     * has NOT read it (the app shows the new-message mark and counts unread by it). Reply goes to the sender, or
     * from the sender to the recipients; reply all adds everyone else but the viewer.
     */
    private JsonObject item(JsonObject message, JsonObject viewer) {
        String viewerName = Store.str(viewer, "userName");
        String from = Store.str(message, "from");
        JsonArray replyTo = new JsonArray();
        JsonArray replyAll = new JsonArray();
        if (!from.equals(viewerName)) {
            replyTo.add(from);
        }
        for (JsonElement recipient : message.getAsJsonArray("to")) {
            if (!recipient.getAsString().equals(viewerName)) {
                (from.equals(viewerName) ? replyTo : replyAll).add(recipient);
            }
        }
        JsonObject replies = new JsonObject();
        replies.addProperty("ReplyForwardTo", names(replyTo));
        replies.add("ReplyForwardMottagare", aktorIds(replyTo));
        replies.addProperty("ReplyAllTo", names(replyAll));
        replies.add("ReplyAllMottagare", aktorIds(replyAll));

        JsonObject item = details(message);
        item.addProperty("IsRead", has(message, "to", viewerName) && !has(message, "readBy", viewerName));
        item.add("MsgDetails", details(message));
        item.add("MsgForReplyandAll", replies);
        return item;
    }

    private JsonObject details(JsonObject message) {
        JsonArray to = message.getAsJsonArray("to");
        String date = Store.str(message, "date") + " " + Store.str(message, "time");
        JsonObject item = new JsonObject();
        item.add("ID", message.get("id"));
        item.addProperty("Date", date);
        item.addProperty("DateWithSec", date + ":00");
        item.addProperty("From", name(Store.str(message, "from")));
        item.addProperty("To", names(to));
        item.addProperty("RecipientsText", names(to));
        item.add("Mottagare", aktorIds(to));
        item.add("Subject", message.get("subject"));
        item.add("Text", message.get("text"));
        item.add("ReplyRequired", message.get("replyRequired"));
        return item;
    }

    /** Every user: ID their aktorid, Text the short name, Name the long one. */
    private JsonArray recipients() {
        JsonArray recipients = new JsonArray();
        for (JsonElement item : mStore.list("users")) {
            JsonObject user = item.getAsJsonObject();
            JsonObject recipient = new JsonObject();
            recipient.add("ID", user.get("aktorid"));
            recipient.addProperty("Text", name(Store.str(user, "userName")));
            recipient.addProperty("Name", Store.str(user, "surname") + ", " + Store.str(user, "givenname"));
            recipients.add(recipient);
        }
        return recipients;
    }

    /** The user's own send lists, Mottagare their members' aktorids. */
    private JsonArray sendLists(JsonObject user) {
        JsonArray lists = new JsonArray();
        for (JsonObject sendList : mStore.filter("sendLists", "owner", Store.str(user, "userName"))) {
            JsonObject item = new JsonObject();
            item.add("ID", sendList.get("id"));
            item.add("Text", sendList.get("name"));
            item.add("Name", sendList.get("name"));
            item.add("Mottagare", aktorIds(sendList.getAsJsonArray("members")));
            lists.add(item);
        }
        return lists;
    }

    private String name(String userName) {
        JsonObject user = mStore.user(userName);
        return Store.str(user, "givenname") + " " + Store.str(user, "surname");
    }

    private String names(JsonArray userNames) {
        List<String> names = new ArrayList<>();
        for (JsonElement userName : userNames) {
            names.add(name(userName.getAsString()));
        }
        return String.join(", ", names);
    }

    private JsonArray aktorIds(JsonArray userNames) {
        JsonArray ids = new JsonArray();
        for (JsonElement userName : userNames) {
            ids.add(mStore.user(userName.getAsString()).get("aktorid"));
        }
        return ids;
    }

    private static boolean has(JsonObject message, String key, String userName) {
        for (JsonElement item : message.getAsJsonArray(key)) {
            if (item.getAsString().equals(userName)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject messageList(JsonObject list) {
        JsonObject answer = new JsonObject();
        answer.add("MessageList", list);
        return answer;
    }
}
