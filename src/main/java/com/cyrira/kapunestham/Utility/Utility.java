/*
 * Gathers helpers shared by screens: a modal error dialog, a progress dialog kept on the Utility
 * instance, network and storage-permission checks, a Verhoeff check of a 12-digit Aadhaar number,
 * and a password mask that leaves the last four characters visible. The static helpers need no
 * instance. The progress-dialog methods share one progressDialog field, so show and hide must be
 * called on the same Utility object.
 */
package com.cyrira.kapunestham.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrira.kapunestham.R;

public class Utility {

    private static final int READ_STORAGE_REQUEST_CODE = 123;
    private ProgressDialog progressDialog;

    public void showErrorAlert(Context context, String error) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        // The dialog uses the custom layout instead of a title and message. Because it is not
        // cancelable, the layout's button is the only way to close it.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create();
        dialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.text_dialog)).setText(error);
        dialogView.findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public void ShowProgressDialog(Context context) {
        // Each call creates a new dialog and replaces the field, so HideProgressDialog only
        // reaches the most recent one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void HideProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static boolean isInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // storage access for the photo; asks for it when it is missing
    public static boolean checkPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The context must be an Activity, or the cast throws ClassCastException. The request is
        // asynchronous, so false only means access is not granted yet; the user's answer comes to
        // that Activity's onRequestPermissionsResult with request code 123.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_REQUEST_CODE);
        return false;
    }

    // Verhoeff checksum of a 12-digit Aadhaar number
    private static final int[][] MULTIPLICATION = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] PERMUTATION = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    public static boolean validateAadharNumber(String aadharNumber) {
        // Null, any length other than 12, or any non-digit fails before the checksum runs; for
        // example "1234 5678 9012" returns false.
        if (aadharNumber == null || !aadharNumber.matches("\\d{12}")) {
            return false;
        }
        int check = 0;
        for (int i = 0; i < aadharNumber.length(); i++) {
            // Digits are read from the right. Digit i goes through permutation row i % 8 and is
            // then combined with the running check in the multiplication table. For a last digit
            // of 5, i is 0, and both tables' first rows map 5 to 5, so check becomes 5.
            int digit = aadharNumber.charAt(aadharNumber.length() - 1 - i) - '0';
            check = MULTIPLICATION[check][PERMUTATION[i % 8][digit]];
        }
        // The number is valid only when the running check ends at 0.
        return check == 0;
    }

    // shows every character but the last four as a dot
    public static class CustomPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(final CharSequence source, View view) {
            return new CharSequence() {
                @Override
                public int length() {
                    return source.length();
                }

                @Override
                public char charAt(int index) {
                    // Positions before length - 4 become dots, so "123456789012" shows as
                    // "••••••••9012". Text of four or fewer characters is shown unmasked. The
                    // source is read on every call, so edits show without a new transformation.
                    return index < source.length() - 4 ? '•' : source.charAt(index);
                }

                @Override
                public CharSequence subSequence(int start, int end) {
                    // Slices are taken from the masked string, so substrings keep the dots.
                    return toString().subSequence(start, end);
                }

                @Override
                public String toString() {
                    StringBuilder masked = new StringBuilder();
                    for (int i = 0; i < length(); i++) {
                        masked.append(charAt(i));
                    }
                    return masked.toString();
                }
            };
        }
    }
}
