// Server stand-in (see StubServer): the file handler's scanning paths (modules/scanning).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each user's scan folder ("scanFolders": {id, ownerId, name}, ownerId an aktorid) and the
 * documents saved into it ("scans": the "scan" part's details with id, the file's name, type and
 * bytes in base64, and the time).
 */
final class ScanPaths {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store mStore;

    private ScanPaths(StubServer server) {
        mStore = server.store();
    }

    static void register(StubServer server) {
        ScanPaths paths = new ScanPaths(server);
        server.route("api/FileHandler/v1/FolderManagement/GetFolderContent", paths::folderContent);
        server.route("api/FileHandler/v1/Scan/SaveScan", paths::saveScan);
    }

    /** userId -> the folder {id, name, items: the details of the scans saved in it}; 404 without one. */
    private void folderContent(StubServer.Call call) throws IOException {
        JsonObject folder = mStore.find("scanFolders", "ownerId", call.param("userId"));
        if (folder == null) {
            call.status(404);
            return;
        }
        JsonArray items = new JsonArray();
        for (JsonObject scan : mStore.filter("scans", "parentId", Store.str(folder, "id"))) {
            JsonObject item = scan.deepCopy();
            item.remove("content");
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("id", folder.get("id"));
        answer.add("name", folder.get("name"));
        answer.add("items", items);
        call.json(answer);
    }

    /**
     * userId, multipart "scan" (JSON details, parentId one of the user's folders) and "file" -> the
     * saved details; 400 when a part is missing or the folder is not the user's.
     */
    private void saveScan(StubServer.Call call) throws IOException {
        Map<String, Part> parts = parts(call);
        Part scanPart = parts.get("scan");
        Part filePart = parts.get("file");
        JsonObject folder = mStore.find("scanFolders", "ownerId", call.param("userId"));
        if (scanPart == null || filePart == null || folder == null) {
            call.status(400);
            return;
        }
        JsonObject scan = JsonParser.parseString(new String(scanPart.data, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!Store.str(folder, "id").equals(Store.str(scan, "parentId"))) {
            call.status(400);
            return;
        }
        scan.addProperty("id", UUID.randomUUID().toString());
        scan.addProperty("createdAt", LocalDateTime.now().withNano(0).toString());
        scan.addProperty("originalFileName", filePart.fileName);
        scan.addProperty("contentType", filePart.contentType);
        scan.addProperty("size", filePart.data.length);
        JsonObject answer = scan.deepCopy();
        scan.addProperty("content", Base64.getEncoder().encodeToString(filePart.data));
        mStore.list("scans").add(scan);
        call.json(answer);
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        String contentType;
        byte[] data;
    }

    /** The parts of the multipart/form-data body by name; none for another body. */
    private static Map<String, Part> parts(StubServer.Call call) {
        Map<String, Part> parts = new HashMap<>();
        String contentType = call.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (boundary == null || !contentType.startsWith("multipart/form-data") || !boundary.find()) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        int start = body.indexOf(delimiter);
        while (start >= 0 && !body.startsWith("--", start + delimiter.length())) {
            int headersStart = body.indexOf("\r\n", start) + 2;
            int headersEnd = body.indexOf("\r\n\r\n", headersStart);
            int next = body.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String name = null;
            for (String header : body.substring(headersStart, headersEnd).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher partName = PART_NAME.matcher(header);
                    Matcher fileName = FILE_NAME.matcher(header);
                    name = partName.find() ? partName.group(1) : null;
                    part.fileName = fileName.find()
                            ? new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring("content-type:".length()).trim();
                }
            }
            part.data = Arrays.copyOfRange(call.body, headersEnd + 4, next);
            if (name != null) {
                parts.put(name, part);
            }
            start = next + 2;
        }
        return parts;
    }
}
