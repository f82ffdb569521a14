/*
 * Stores and clears the logged-in user. saveCashUserInfo writes three preference keys through
 * SharedPreferencesUtils and serialises the whole login record into a private file. Logout removes
 * the same keys and file, so both methods must use the same key names and file name.
 */
package com.example.mylibrary.utils;

import android.content.Context;

import com.example.mylibrary.entity.rEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/** Keeps the logged-in user on the device. */
public class FileUtil {

    private static final String USER_FILE = "UserInfo";

    /**
     * Saves the user's token, phone and id under the keys the app reads ("token", "pno",
     * "userId"), and the whole record in the app's private file "UserInfo".
     */
    public static void saveCashUserInfo(Context context, rEntity.ResponseBean.ContBean cont) {
        // A null record leaves the stored user unchanged.
        if (cont == null) {
            return;
        }
        SharedPreferencesUtils.saveString(context, "token", cont.getToken());
        SharedPreferencesUtils.saveString(context, "pno", cont.getPhone());
        SharedPreferencesUtils.saveString(context, "userId", cont.getUid() + "");
        // The keys are written before the file, so if serialising fails the token, phone and id
        // are still saved.
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new File(context.getFilesDir(), USER_FILE)))) {
            out.writeObject(cont);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Forgets the logged-in user: the saved keys and the user file. */
    public static void Logout(Context context) {
        SharedPreferencesUtils.delete(context, "token");
        SharedPreferencesUtils.delete(context, "pno");
        SharedPreferencesUtils.delete(context, "userId");
        // Returns false when no file exists, and that result is ignored.
        new File(context.getFilesDir(), USER_FILE).delete();
    }
}
