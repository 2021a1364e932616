/*
 * Keeps objects awaiting sync as one JSON array in a private app file, with no in-memory copy kept
 * between calls. Every public method loads the whole list from disk, then filters it or changes
 * it. Adding and removing rewrite the full file and then send a local broadcast. All methods are
 * static synchronized on the class, so one load-change-save sequence cannot interleave with
 * another inside this process. A missing or unreadable file is treated as an empty list.
 */
package com.taldavel.treserva.features.offline.controller;

import android.content.Context;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class OfflineDataManager {

    /**
     * Name of the file inside the app's private files directory, used for both reading and
     * writing.
     */
    private static String DATA_FILENAME = "unsyncedobjects.bin";

    public static synchronized void addUnsyncedObject(final TreservaUnsyncedObject newObject) {
        // In demo mode, or with the feature disabled, nothing is stored and no broadcast is sent.
        if(TreservaApplication.isDemoMode() || Constants.Offline.IS_OFFLINE_FEATURE_DISABLED) {
            return;
        }

        List<TreservaUnsyncedObject> unsyncedObjects = loadUnsyncedData();
        unsyncedObjects.add(newObject); // Add to existing list

        // Save list to file
        saveUnsyncedData(unsyncedObjects);

        // The result of saveUnsyncedData is not checked, so this broadcast goes out whether or not
        // the write succeeded.
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinedatasynced");
    }

    public static synchronized void removeUnsyncedObject(final String objectUUID) {
        List<TreservaUnsyncedObject> unsyncedObjects = loadUnsyncedData();

        Iterator iterator = unsyncedObjects.iterator();
        while (iterator.hasNext()) {
            TreservaUnsyncedObject unsyncedObject = (TreservaUnsyncedObject) iterator.next();
            // UUIDs match case-insensitively, and every matching entry is removed, not just the
            // first. With no match, the unchanged list is still rewritten and the broadcast still
            // sent.
            if (unsyncedObject.getUuid().compareToIgnoreCase(objectUUID) == 0) {
                iterator.remove();
            }
        }

        // Save list to file
        saveUnsyncedData(unsyncedObjects);

        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinedatasynced");
    }

    public static synchronized List<TreservaUnsyncedObject> getUnsyncedObjects() {
        // Each call returns a freshly loaded list, so editing it never changes the file.
        return loadUnsyncedData();
    }

    public static synchronized List<TreservaUnsyncedObject> getUnsyncedObjectsForUser() {
        // Lowercased because TreservaUnsyncedObject stores its user name lowercased; the
        // comparison below is case-sensitive and relies on this.
        String currentUserName = TreservaApplication.getCurrentUser().getUserName().toLowerCase();
        List<TreservaUnsyncedObject> unsyncedObjects = loadUnsyncedData();

        Iterator iterator = unsyncedObjects.iterator();
        while (iterator.hasNext()) {
            TreservaUnsyncedObject unsyncedObject = (TreservaUnsyncedObject) iterator.next();
            if (unsyncedObject.getUserName().compareTo(currentUserName) != 0) {
                iterator.remove();
            }
        }

        return unsyncedObjects;
    }

    public static synchronized List<TreservaUnsyncedObject> getFilteredUnsyncedObjectsForUser(final Constants.Offline.SyncType syncType) {
        String currentUserName = TreservaApplication.getCurrentUser().getUserName().toLowerCase();
        List<TreservaUnsyncedObject> unsyncedObjects = loadUnsyncedData();

        Iterator iterator = unsyncedObjects.iterator();
        while (iterator.hasNext()) {
            TreservaUnsyncedObject unsyncedObject = (TreservaUnsyncedObject) iterator.next();
            // An entry is kept only if it has both the requested sync type and the current user's
            // name.
            if (unsyncedObject.getSyncType() != syncType || unsyncedObject.getUserName().compareTo(currentUserName) != 0) {
                iterator.remove();
            }
        }

        return unsyncedObjects;
    }

    public static synchronized boolean unsyncedDataExists() {
        // Demo mode reports no pending data even if the file holds entries.
        if (TreservaApplication.isDemoMode()) {
            return false;
        }
        List<TreservaUnsyncedObject> unsyncedObjects = loadUnsyncedData();
        return !unsyncedObjects.isEmpty();
    }

    private static synchronized boolean saveUnsyncedData(final List<TreservaUnsyncedObject> unsyncedObjects) {
        try {
            // Get object collection and serialize with GSON
            FileOutputStream outs = TreservaApplication.getContext().openFileOutput(DATA_FILENAME, Context.MODE_PRIVATE);
            try {
                // The list's runtime class is ArrayList, so Gson writes a JSON array, which
                // loadUnsyncedData reads back as an array. MODE_PRIVATE replaces the previous file
                // contents.
                String jsonString = new Gson().toJson(unsyncedObjects, unsyncedObjects.getClass());
                byte[] jsonBytes = jsonString.getBytes(StandardCharsets.UTF_8);

                // Save the string to disk file
                outs.write(jsonBytes);
            } finally {
                outs.close();
            }

        } catch (IOException e) {
            // On failure the method returns false instead of throwing.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private static synchronized ArrayList<TreservaUnsyncedObject> loadUnsyncedData() {
        ArrayList<TreservaUnsyncedObject> unsyncedObjectList = new ArrayList<>();

        // On first use the file does not exist yet; the resulting IOException leads to an empty
        // list.
        try {
            // Read file
            FileInputStream fins = TreservaApplication.getContext().openFileInput(DATA_FILENAME);
            try {
                InputStreamReader jsonreader = new InputStreamReader(fins);

                TreservaUnsyncedObject[] unsyncedObjectArray = new Gson().fromJson(jsonreader, TreservaUnsyncedObject[].class);
                // The entries are copied into an ArrayList because Arrays.asList is fixed-size,
                // and the filtering methods remove entries through its iterator.
                unsyncedObjectList.addAll(Arrays.asList(unsyncedObjectArray));
            } finally {
                fins.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        return unsyncedObjectList;
    }
}
