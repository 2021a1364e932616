// Server stand-in (see StubServer): the server's person-details and document-search paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The personal and visit details of the store's "persons" entries, kept in PersonPaths' shape and
 * extended for details: relatives also carry street, postalCode, city, note and extension;
 * importantToKnow entries a note; and guardians [{personnummer, name, relation}], doorCodeNote,
 * directions, directionsNote, keyNumbers [{id, number, note}], referencePersons [{id, name, type,
 * street, postalCode, city, note, firstHand, bevakaRatt, forvaltaEgendom, sorjaForPerson,
 * telephones}] and careManagers [text]; an absent list or text is empty. E-mail addresses are
 * telephones of type "E-post". "personDetailTypes" holds the telephone types of the person's own
 * and of relatives' and reference persons' numbers, and the reference-person types;
 * "documentTypes" [{number, name, objectType, selected}] the document types of the document search.
 */
final class PersonDetailsPaths {

    private static final String PERSONUPPGIFTER = "1";
    private static final String BESOKSUPPGIFTER = "2";
    private static final String DAILY_LOGS = "1";
    private static final String JOURNAL_NOTES = "2";
    private static final String IMPLEMENTATION_PLANS = "3";
    private static final String CARE_PLANS = "4";

    private final Store mStore;
    private int mLastId = 100;

    private PersonDetailsPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        PersonDetailsPaths paths = new PersonDetailsPaths(server);
        server.route("Genomforande/MobilePerson/GetPersonDetails", paths::personDetails);
        server.route("Genomforande/MobilePerson/SavePerson", paths::savePerson);
        server.route("Genomforande/MobilePerson/GetDocumentList", paths::documentList);
        server.route("Genomforande/MobileSearch/SearchDocuments", paths::searchDocuments);
    }

    /** personid -> {isSuccess, objData {persondetails, personuppgifter, besokuppgifter}}. */
    private void personDetails(StubServer.Call call) throws IOException {
        call.json(answer(mStore.find("persons", "id", call.param("personid"))));
    }

    /**
     * uppgiftstatus ("1" personal, "2" visit details), personuppgiftdata (the person data as the
     * app holds it) -> the sent section stored over the person's, new entries given ids, and the
     * details as stored; an unknown person is not a success.
     */
    private void savePerson(StubServer.Call call) throws IOException {
        JsonObject data = JsonParser.parseString(call.param("personuppgiftdata")).getAsJsonObject();
        JsonObject person = mStore.find("persons", "id", Store.str(data.getAsJsonObject("persondetails"), "PersonId"));
        if (person != null && PERSONUPPGIFTER.equals(call.param("uppgiftstatus"))) {
            storePersonuppgifter(person, data.getAsJsonObject("personuppgifter"));
        } else if (person != null && BESOKSUPPGIFTER.equals(call.param("uppgiftstatus"))) {
            storeBesokuppgifter(person, data.getAsJsonObject("besokuppgifter"));
        }
        call.json(answer(person));
    }

    /** -> {documentTypes}: the types whose object type the user may read. */
    private void documentList(StubServer.Call call) throws IOException {
        JsonObject rights = mStore.find("personRights", "userName", call.session.userName());
        JsonArray types = new JsonArray();
        for (JsonElement item : mStore.list("documentTypes")) {
            JsonObject type = item.getAsJsonObject();
            String letters = rights == null ? null : Store.str(rights.getAsJsonObject("rights"), Store.str(type, "objectType"));
            if (letters != null && letters.contains("R")) {
                JsonObject documentType = new JsonObject();
                documentType.add("DocTypeNumber", type.get("number"));
                documentType.add("DocTypeName", type.get("name"));
                documentType.add("isSelected", type.get("selected"));
                types.add(documentType);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("documentTypes", types);
        call.json(answer);
    }

    /**
     * searchDocumentsRequest {Fromdate, Tomdate, Enhetids, DocNumbers} -> one row per person and
     * chosen enhet of the user's with documents of the chosen types there in the dates: daily logs
     * and journal notes by their date, plans whose period overlaps the dates.
     */
    private void searchDocuments(StubServer.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.param("searchDocumentsRequest")).getAsJsonObject();
        String from = Store.str(request, "Fromdate");
        String tom = Store.str(request, "Tomdate");
        List<String> types = strings(request.getAsJsonArray("DocNumbers"));
        List<String> userEnheter = mStore.enhetIds(call.session.user);
        JsonArray found = new JsonArray();
        for (String enhetId : strings(request.getAsJsonArray("Enhetids"))) {
            if (!userEnheter.contains(enhetId)) {
                continue;
            }
            for (JsonElement item : mStore.list("persons")) {
                JsonObject person = item.getAsJsonObject();
                String personId = Store.str(person, "id");
                int logs = 0;
                int notes = 0;
                int implementationPlans = 0;
                int carePlans = 0;
                for (JsonObject log : documents("dailyLogs", personId, enhetId)) {
                    logs += types.contains(DAILY_LOGS) && within(Store.str(log, "date"), from, tom) ? 1 : 0;
                }
                for (JsonObject journal : documents("journals", personId, enhetId)) {
                    for (JsonObject note : mStore.filter("journalNotes", "journalId", Store.str(journal, "id"))) {
                        notes += types.contains(JOURNAL_NOTES) && within(Store.str(note, "date"), from, tom) ? 1 : 0;
                    }
                }
                for (JsonObject plan : documents("implementationPlans", personId, enhetId)) {
                    implementationPlans += types.contains(IMPLEMENTATION_PLANS) && overlaps(plan, "FromDate", "TomDate", from, tom) ? 1 : 0;
                }
                for (JsonObject plan : documents("carePlans", personId, enhetId)) {
                    carePlans += types.contains(CARE_PLANS) && overlaps(plan, "FromDate", "ToDate", from, tom) ? 1 : 0;
                }
                if (logs + notes + implementationPlans + carePlans > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("PersonId", personId);
                    row.add("PersonNr", person.get("personnummer"));
                    row.addProperty("PersonName", Store.str(person, "firstName") + " " + Store.str(person, "lastName"));
                    row.addProperty("VerksamhetId", verksamhetId(enhetId));
                    row.addProperty("UnitId", enhetId);
                    row.add("UnitName", mStore.enhet(enhetId).get("name"));
                    row.add("ProcessHuvudID", person.get("processHuvudId"));
                    row.add("IsSecretPerson", person.get("skyddad"));
                    row.addProperty("DaganteckningCount", logs);
                    row.addProperty("JournalCount", notes);
                    row.addProperty("GenomförandeplanCount", implementationPlans);
                    row.addProperty("VårdplanCount", carePlans);
                    found.add(row);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IBICHSL", false);
        answer.add("searchDocumentsResult", found);
        call.json(answer);
    }

    private JsonObject answer(JsonObject person) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", person != null);
        answer.addProperty("isAuthorized", person != null);
        if (person != null) {
            JsonObject objData = new JsonObject();
            objData.add("persondetails", persondetails(person));
            objData.add("personuppgifter", personuppgifter(person));
            objData.add("besokuppgifter", besokuppgifter(person));
            answer.add("objData", objData);
        }
        return answer;
    }

    private JsonObject persondetails(JsonObject person) {
        String enhetId = Store.str(person, "enhetId");
        JsonObject details = new JsonObject();
        details.add("PersonId", person.get("id"));
        details.addProperty("PersonName", Store.str(person, "firstName") + " " + Store.str(person, "lastName"));
        details.add("PersonNumber", person.get("personnummer"));
        details.addProperty("EnhetId", enhetId);
        details.addProperty("VerksamhetId", verksamhetId(enhetId));
        return details;
    }

    private JsonObject personuppgifter(JsonObject person) {
        String personId = Store.str(person, "id");
        JsonObject address = person.getAsJsonObject("address");
        JsonObject personaddress = new JsonObject();
        personaddress.addProperty("Id", personId);
        personaddress.addProperty("Adress", text(address, "street"));
        personaddress.addProperty("COAdress", text(address, "co"));
        personaddress.addProperty("Postnumber", text(address, "postalCode"));
        personaddress.addProperty("Postadress", text(address, "city"));
        JsonArray relatives = new JsonArray();
        for (JsonElement item : list(person, "relatives")) {
            JsonObject relative = item.getAsJsonObject();
            JsonObject narstande = contact(relative, personId);
            narstande.addProperty("TypeofContact", text(relative, "relation"));
            narstande.addProperty("Anknytning", text(relative, "extension"));
            relatives.add(narstande);
        }
        JsonArray guardians = new JsonArray();
        for (JsonElement item : list(person, "guardians")) {
            JsonObject guardian = new JsonObject();
            guardian.add("Personr", item.getAsJsonObject().get("personnummer"));
            guardian.add("Namn", item.getAsJsonObject().get("name"));
            guardian.add("Relation", item.getAsJsonObject().get("relation"));
            guardians.add(guardian);
        }
        JsonObject personuppgifter = new JsonObject();
        personuppgifter.add("personaddress", personaddress);
        personuppgifter.add("personTelephone", telephones(list(person, "telephones"), personId, null));
        personuppgifter.add("Narstande", relatives);
        personuppgifter.add("Vardnadshavare", guardians);
        personuppgifter.add("TelephoneTypes", mStore.object("personDetailTypes").get("telephoneTypes"));
        return personuppgifter;
    }

    private JsonObject besokuppgifter(JsonObject person) {
        String personId = Store.str(person, "id");
        JsonArray important = new JsonArray();
        for (JsonElement item : list(person, "importantToKnow")) {
            important.add(detail(Store.str(item.getAsJsonObject(), "id"), text(item.getAsJsonObject(), "text"), text(item.getAsJsonObject(), "note")));
        }
        JsonArray keyNumbers = new JsonArray();
        for (JsonElement item : list(person, "keyNumbers")) {
            keyNumbers.add(detail(Store.str(item.getAsJsonObject(), "id"), text(item.getAsJsonObject(), "number"), text(item.getAsJsonObject(), "note")));
        }
        JsonArray contacts = new JsonArray();
        for (JsonElement item : list(person, "referencePersons")) {
            JsonObject reference = item.getAsJsonObject();
            JsonObject contacter = contact(reference, personId);
            contacter.addProperty("TypeofContact", text(reference, "type"));
            contacter.addProperty("BevakaRatt", text(reference, "bevakaRatt"));
            contacter.addProperty("ForvaltaEgendom", text(reference, "forvaltaEgendom"));
            contacter.addProperty("SorjaForPerson", text(reference, "sorjaForPerson"));
            contacts.add(contacter);
        }
        String doorCode = text(person, "doorCode");
        String directions = text(person, "directions");
        JsonObject types = mStore.object("personDetailTypes");
        JsonObject besokuppgifter = new JsonObject();
        besokuppgifter.add("viktigitattveta", important);
        besokuppgifter.add("vagbeskdetail", detail(directions.isEmpty() ? "" : "V" + personId, directions, text(person, "directionsNote")));
        besokuppgifter.add("portcodedetail", detail(doorCode.isEmpty() ? "" : "P" + personId, doorCode, text(person, "doorCodeNote")));
        besokuppgifter.add("nyckelnumbers", keyNumbers);
        besokuppgifter.add("contacter", contacts);
        besokuppgifter.add("TelephoneTypes", types.get("contactTelephoneTypes"));
        besokuppgifter.add("RefPersonTypes", types.get("refPersonTypes"));
        besokuppgifter.add("bistandshandlaggare", list(person, "careManagers"));
        return besokuppgifter;
    }

    /** The fields a relative (Narstande) and a reference person (Contacter) share. */
    private JsonObject contact(JsonObject stored, String personId) {
        JsonObject contact = new JsonObject();
        contact.add("Id", stored.get("id"));
        contact.add("Name", stored.get("name"));
        contact.addProperty("Adress", text(stored, "street"));
        contact.addProperty("PostNumber", text(stored, "postalCode"));
        contact.addProperty("PostAdress", text(stored, "city"));
        contact.addProperty("RelationNotering", text(stored, "note"));
        contact.addProperty("ForstaHandsKontakt", Store.bool(stored, "firstHand"));
        contact.add("TelephoneList", telephones(list(stored, "telephones"), personId, Store.str(stored, "id")));
        return contact;
    }

    private JsonArray telephones(JsonArray stored, String personId, String refPersonId) {
        JsonArray telephones = new JsonArray();
        for (JsonElement item : stored) {
            JsonObject telephone = new JsonObject();
            telephone.add("TelId", item.getAsJsonObject().get("id"));
            telephone.addProperty("PersonId", personId);
            telephone.addProperty("RefPersonId", refPersonId);
            telephone.add("TelephoneNumber", item.getAsJsonObject().get("number"));
            telephone.add("Type", item.getAsJsonObject().get("type"));
            telephones.add(telephone);
        }
        return telephones;
    }

    private static JsonObject detail(String telId, String presentation, String note) {
        JsonObject detail = new JsonObject();
        detail.addProperty("TelId", telId);
        detail.addProperty("Presentationsfalt", presentation);
        detail.addProperty("Notering", note);
        return detail;
    }

    private void storePersonuppgifter(JsonObject person, JsonObject sent) {
        JsonObject personaddress = sent.getAsJsonObject("personaddress");
        JsonObject address = new JsonObject();
        address.addProperty("street", Store.str(personaddress, "Adress"));
        address.addProperty("co", Store.str(personaddress, "COAdress"));
        address.addProperty("postalCode", Store.str(personaddress, "Postnumber"));
        address.addProperty("city", Store.str(personaddress, "Postadress"));
        JsonArray relatives = new JsonArray();
        for (JsonElement item : list(sent, "Narstande")) {
            JsonObject narstande = item.getAsJsonObject();
            JsonObject relative = storedContact(narstande, "N");
            relative.addProperty("relation", Store.str(narstande, "TypeofContact"));
            relative.addProperty("extension", Store.str(narstande, "Anknytning"));
            relatives.add(relative);
        }
        person.add("address", address);
        person.add("telephones", storedTelephones(list(sent, "personTelephone")));
        person.add("relatives", relatives);
    }

    private void storeBesokuppgifter(JsonObject person, JsonObject sent) {
        JsonArray important = new JsonArray();
        for (JsonElement item : list(sent, "viktigitattveta")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id(Store.str(item.getAsJsonObject(), "TelId"), "VV"));
            entry.add("text", item.getAsJsonObject().get("Presentationsfalt"));
            entry.add("note", item.getAsJsonObject().get("Notering"));
            important.add(entry);
        }
        JsonArray keyNumbers = new JsonArray();
        for (JsonElement item : list(sent, "nyckelnumbers")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id(Store.str(item.getAsJsonObject(), "TelId"), "K"));
            entry.add("number", item.getAsJsonObject().get("Presentationsfalt"));
            entry.add("note", item.getAsJsonObject().get("Notering"));
            keyNumbers.add(entry);
        }
        JsonArray references = new JsonArray();
        for (JsonElement item : list(sent, "contacter")) {
            JsonObject contacter = item.getAsJsonObject();
            JsonObject reference = storedContact(contacter, "R");
            reference.addProperty("type", Store.str(contacter, "TypeofContact"));
            reference.addProperty("bevakaRatt", Store.str(contacter, "BevakaRatt"));
            reference.addProperty("forvaltaEgendom", Store.str(contacter, "ForvaltaEgendom"));
            reference.addProperty("sorjaForPerson", Store.str(contacter, "SorjaForPerson"));
            references.add(reference);
        }
        JsonObject doorCode = sent.getAsJsonObject("portcodedetail");
        JsonObject directions = sent.getAsJsonObject("vagbeskdetail");
        person.add("importantToKnow", important);
        person.add("keyNumbers", keyNumbers);
        person.add("referencePersons", references);
        person.add("doorCode", doorCode.get("Presentationsfalt"));
        person.add("doorCodeNote", doorCode.get("Notering"));
        person.add("directions", directions.get("Presentationsfalt"));
        person.add("directionsNote", directions.get("Notering"));
    }

    private JsonObject storedContact(JsonObject sent, String idPrefix) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id(Store.str(sent, "Id"), idPrefix));
        contact.add("name", sent.get("Name"));
        contact.add("firstHand", sent.get("ForstaHandsKontakt"));
        contact.add("street", sent.get("Adress"));
        contact.add("postalCode", sent.get("PostNumber"));
        contact.add("city", sent.get("PostAdress"));
        contact.add("note", sent.get("RelationNotering"));
        contact.add("telephones", storedTelephones(list(sent, "TelephoneList")));
        return contact;
    }

    private JsonArray storedTelephones(JsonArray sent) {
        JsonArray telephones = new JsonArray();
        for (JsonElement item : sent) {
            JsonObject telephone = new JsonObject();
            telephone.addProperty("id", id(Store.str(item.getAsJsonObject(), "TelId"), "T"));
            telephone.add("type", item.getAsJsonObject().get("Type"));
            telephone.add("number", item.getAsJsonObject().get("TelephoneNumber"));
            telephones.add(telephone);
        }
        return telephones;
    }

    /** The sent id, or a new one for an entry the app added (empty id). */
    private String id(String sentId, String prefix) {
        return sentId == null || sentId.isEmpty() ? prefix + (++mLastId) : sentId;
    }

    /** The documents in the list of the person in the enhet. */
    private List<JsonObject> documents(String topic, String personId, String enhetId) {
        List<JsonObject> documents = mStore.filter(topic, "personId", personId);
        documents.removeIf(document -> !enhetId.equals(Store.str(document, "enhetId")));
        return documents;
    }

    private String verksamhetId(String enhetId) {
        for (JsonElement item : mStore.list("verksamheter")) {
            for (JsonElement enhet : item.getAsJsonObject().getAsJsonArray("enheter")) {
                if (enhetId.equals(Store.str(enhet.getAsJsonObject(), "id"))) {
                    return Store.str(item.getAsJsonObject(), "id");
                }
            }
        }
        return null;
    }

    private static boolean within(String date, String from, String tom) {
        return date.compareTo(from) >= 0 && date.compareTo(tom) <= 0;
    }

    /** An absent end leaves the period open on that side. */
    private static boolean overlaps(JsonObject plan, String fromKey, String toKey, String from, String tom) {
        String planFrom = Store.str(plan, fromKey);
        String planTo = Store.str(plan, toKey);
        return (planFrom == null || planFrom.compareTo(tom) <= 0) && (planTo == null || planTo.compareTo(from) >= 0);
    }

    private static JsonArray list(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        String text = object == null ? null : Store.str(object, key);
        return text == null ? "" : text;
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        for (JsonElement item : array) {
            strings.add(item.getAsString());
        }
        return strings;
    }
}
