// Server stand-in (see StubServer): the server's blood-infection, allergy and attention paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * A person's blood infections, allergies (modules/blodsmitta_overkanslighet) and attention lines
 * (modules/uppmarksamhetsinformation), from the store's "healthInfo", keyed by person id:
 * {bloodInfections: [name], allergies: [{against, validFromDate, note, informant, date}],
 * attention: [{class, classCode, info, type, verifiedDate, registeredBy, notes: [{text,
 * registeredBy}]}]} where registeredBy is {name, role, unit, date, time}.
 */
final class HealthInfoPaths {

    private static final String BLODSMITTA = "Genomforande/MobilePersonBlodsmittaOverkanslighet/";
    private static final String SIGNERINGSLISTA = "Genomforande/MobileSigneringslista/";
    private static final String ICON = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\" viewBox=\"0 0 24 24\">"
            + "<circle cx=\"12\" cy=\"12\" r=\"11\" fill=\"%s\"/><rect x=\"11\" y=\"5\" width=\"2\" height=\"9\" fill=\"#FFFFFF\"/>"
            + "<rect x=\"11\" y=\"16\" width=\"2\" height=\"2\" fill=\"#FFFFFF\"/></svg>";
    private static final String ATTENTION_COLOUR = "#D32F2F";
    private static final String NO_ATTENTION_COLOUR = "#9E9E9E";

    private final Store mStore;

    private HealthInfoPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        HealthInfoPaths paths = new HealthInfoPaths(server);
        server.route(BLODSMITTA + "BlodSmittaAndOverkanslighetDataAvailabilityCheck", paths::availability);
        server.route(BLODSMITTA + "OverkanslighetData", paths::allergies);
        server.route(SIGNERINGSLISTA + "GetUppmarksamhetIcon", paths::attentionIcon);
        server.route(SIGNERINGSLISTA + "GetUppmarksamhetInformation", paths::attention);
    }

    /** personId -> whether the person has blood infections and allergies recorded. */
    private void availability(StubServer.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("isBlodSmittaDataAvailable", list(call.param("personId"), "bloodInfections").size() > 0);
        answer.addProperty("isOverkanslighetDataAvailable", list(call.param("personId"), "allergies").size() > 0);
        call.json(answer);
    }

    /** personId -> {OverkanslighetData: the person's allergies}, null when there are none. */
    private void allergies(StubServer.Call call) throws IOException {
        JsonArray records = new JsonArray();
        for (JsonElement item : list(call.param("personId"), "allergies")) {
            JsonObject allergy = item.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.add("Overkanslighet", allergy.get("against"));
            record.addProperty("GiltigFrom", date(Store.str(allergy, "validFromDate"), null));
            record.add("Notering", allergy.get("note"));
            record.add("UppgiftLamnare", allergy.get("informant"));
            record.addProperty("RegistrationDatum", date(Store.str(allergy, "date"), null));
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("OverkanslighetData", records.size() > 0 ? records : JsonNull.INSTANCE);
        call.json(answer);
    }

    /** GET personid (enhetid) -> {icon: SVG}, red when the person has attention lines, else grey. */
    private void attentionIcon(StubServer.Call call) throws IOException {
        boolean any = list(call.param("personid"), "attention").size() > 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("icon", String.format(ICON, any ? ATTENTION_COLOUR : NO_ATTENTION_COLOUR));
        call.json(answer);
    }

    /** personid (enhetid) -> the person's attention lines with their notes, null when none. */
    private void attention(StubServer.Call call) throws IOException {
        JsonArray lines = new JsonArray();
        for (JsonElement item : list(call.param("personid"), "attention")) {
            JsonObject attention = item.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("attentionType", attention.get("type"));
            line.add("attentionInfo", attention.get("info"));
            line.add("attentionClass", attention.get("class"));
            line.add("attentionClassCode", attention.get("classCode"));
            line.addProperty("attentionVerifiedDate", date(Store.str(attention, "verifiedDate"), null));
            line.add("registeredBy", registeredBy(attention.getAsJsonObject("registeredBy")));
            JsonArray notes = new JsonArray();
            for (JsonElement noteItem : attention.getAsJsonArray("notes")) {
                JsonObject note = noteItem.getAsJsonObject();
                JsonObject informationLine = new JsonObject();
                informationLine.add("text", note.get("text"));
                informationLine.add("modifiedText", note.get("text"));
                JsonArray informationLines = new JsonArray();
                informationLines.add(informationLine);
                JsonObject attentionNote = new JsonObject();
                attentionNote.add("informationLines", informationLines);
                attentionNote.add("registeredBy", registeredBy(note.getAsJsonObject("registeredBy")));
                notes.add(attentionNote);
            }
            line.add("attentionNotes", notes);
            lines.add(line);
        }
        call.json(lines.size() > 0 ? lines : null);
    }

    private JsonArray list(String personId, String topic) {
        JsonObject healthInfo = personId == null ? null : mStore.object("healthInfo").getAsJsonObject(personId);
        return healthInfo == null || !healthInfo.has(topic) ? new JsonArray() : healthInfo.getAsJsonArray(topic);
    }

    private static JsonObject registeredBy(JsonObject by) {
        String time = date(Store.str(by, "date"), Store.str(by, "time"));
        JsonObject answer = new JsonObject();
        answer.add("name", by.get("name"));
        answer.add("role", by.get("role"));
        answer.add("unit", by.get("unit"));
        answer.addProperty("registrationTime", time);
        answer.addProperty("signTime", time);
        answer.addProperty("signed", true);
        return answer;
    }

    /** yyyy-MM-dd and HH:mm (midnight when null) as "/Date(epoch ms)/". */
    private static String date(String date, String time) {
        LocalTime at = time == null ? LocalTime.MIDNIGHT : LocalTime.parse(time);
        return "/Date(" + LocalDate.parse(date).atTime(at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/";
    }
}
