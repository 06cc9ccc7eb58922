/*
 * Asks the server whether a newer app version exists and, depending on the answer, prompts the
 * user to download it. checkVersion sends the installed version name, the device id, a timestamp
 * and a token built from them. Both callbacks run onAnswer, and on success parseResponse picks a
 * dialog or a toast from the "hasnew" field. Confirming either dialog starts DownloadIntentService
 * with the returned URL, and onDestroyView dismisses any dialog still showing.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

import org.json.JSONObject;

public class UpdateFragment extends com.trello.rxlifecycle2.components.support.RxFragment {
    /**
     * The last source passed to checkVersion.
     */
    private String fromSource;
    /**
     * Both dialogs are kept in fields so onDestroyView can dismiss them.
     */
    private AlertDialog forcedDialog;
    private AlertDialog optionalDialog;

    private void showForcedDialog(final String downloadurl, String prompt) {
        // Cancelable, so back or an outside touch also closes it; confirming dismisses it and then
        // starts the download.
        forcedDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(prompt)
                .setPositiveButton(R.string.sure, (dialog1, which) -> {
                    dialog1.dismiss();
                    DownloadIntentService.startDownload(getActivity(), downloadurl);
                })
                .setNegativeButton(R.string.cancle, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .show();
    }

    private void showOptionalDialog(final String downloadurl, String prompt) {
        // Not cancelable, so only one of its two buttons closes it.
        optionalDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(prompt)
                .setPositiveButton(R.string.sure, (dialog12, which) -> {
                    dialog12.dismiss();
                    DownloadIntentService.startDownload(getActivity(), downloadurl);
                })
                .setNegativeButton(R.string.cancle, (dialog12, which) -> {
                    dialog12.dismiss();
                })
                .show();
    }

    public void checkVersion(String fromSource, Runnable onAnswer) {
        this.fromSource = fromSource;
        // A single Date feeds both uniquecode and the token, so both carry the same millisecond
        // timestamp.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // The server offers an update when it lists a version newer than the installed one.
        String installedVersion = "1.0.0";
        try {
            installedVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
        }
        // The token is EncryptUtils.encrypt over the timestamp, a fixed string and the device id
        // joined in that order, e.g. timestamp t and id d give encrypt(t + fixed string + d).
        HttpClient.request("interfaces/version.do")
                .addParam("siteid", "1")
                .addParam("version", installedVersion)
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // onAnswer runs before parsing, so the caller hears back even when the
                        // response is unreadable or calls for no dialog.
                        if (onAnswer != null) {
                            onAnswer.run();
                        }
                        parseResponse((String) result);
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        // A failed request also runs onAnswer, but nothing is shown to the user.
                        if (onAnswer != null) {
                            onAnswer.run();
                        }
                    }

                    public void parseResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Missing fields default to empty strings, so a response without
                            // hasnew matches no branch and shows nothing.
                            String hasnew = object.optString("hasnew", "");
                            String downloadurl = object.optString("downloadurl", "");
                            String html = object.optString("html", "");
                            String newversion = "";
                            String prompt = "";
                            // updatemsg is optional; without it the dialog's message is empty.
                            JSONObject updatemsg = object.optJSONObject("updatemsg");
                            if (updatemsg != null) {
                                newversion = updatemsg.optString("newversion", "");
                                prompt = updatemsg.optString("prompt", "");
                            }
                            // "0" gives feedback only when fromSource is "about"; other sources
                            // stay silent, and so does any other hasnew value such as "3".
                            if ("0".equals(hasnew) && "about".equals(fromSource)) {
                                ToastUtils.show(R.string.check_version_mostnew_app);
                            } else if ("1".equals(hasnew)) {
                                showForcedDialog(downloadurl, prompt);
                            } else if ("2".equals(hasnew)) {
                                showOptionalDialog(downloadurl, prompt);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or showing a dialog is logged and
                            // otherwise ignored.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a dialog from outliving the fragment's view.
        if (forcedDialog != null && forcedDialog.isShowing()) {
            forcedDialog.dismiss();
        }
        if (optionalDialog != null && optionalDialog.isShowing()) {
            optionalDialog.dismiss();
        }

    }
}
