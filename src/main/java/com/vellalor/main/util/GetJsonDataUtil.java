/*
 * Reads a whole asset file by name into one string, line by line, through a reader that
 * try-with-resources closes.
 */
package com.vellalor.main.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line endings, so the lines are joined with no separator
                    // between them.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On failure the stack trace is printed and whatever was read so far is returned,
            // which is an empty string if the asset could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
