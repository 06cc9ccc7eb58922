/*
 * Implements dialog actions for the web layer, all gated by AppConfig.enableUpdate: alert,
 * confirm, prompt, action sheet, loading indicator and toast. Each reads positional arguments,
 * with the title at index 0, the message at 1 and button names at 2. Alert takes one name string
 * at index 2, while the other dialogs take an array there. Button handlers reply with a JSON
 * string holding "buttonIndex", and prompt replies also carry the entered "value". One loading
 * dialog is kept in a field so that a later show or hide can dismiss it.
 */
package com.eldero.android.jssdklib.notification;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

  /**
   * Holds only the latest loading dialog. It is replaced by each showPreloader call and is not
   * cleared after a dismiss.
   */
  private LoadingDialog preloader;

  /**
   * optString yields an empty string for a missing argument, so a short args array gives an empty
   * title, message or button label rather than an error.
   */
  private void showAlert(JSONArray args, final CallbackContext callbackContext){
    final String title = args.optString(0);
    final String message = args.optString(1);
    final String buttonName = args.optString(2);
    new CommonDialog.Builder(cordova.getActivity())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonName, (CommonDialog.Builder.OnPositiveListener) (index, text, value) -> {
          try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",index);
            callbackContext.success(object.toString());
          } catch (JSONException e1) {
           ThrowableExtension.printStackTrace(e1);
          }
        })
        .create().show();
  }

  /**
   * optJSONArray returns null when argument 2 is missing or is not an array, which leaves
   * buttonName null.
   */
  private void showConfirm(JSONArray args, final CallbackContext callbackContext){
    final String title = args.optString(0);
    final String message = args.optString(1);
    final JSONArray buttonNameJSONArray = args.optJSONArray(2);
    String[] buttonName = null;
    if(buttonNameJSONArray!=null && buttonNameJSONArray.length()>0){
      buttonName = new String[buttonNameJSONArray.length()];
      for (int i = 0; i < buttonNameJSONArray.length(); i++) {
        buttonName[i] = buttonNameJSONArray.optString(i);
      }
    }

    CommonDialog.Builder builder = null;
    // Three cases apply. No names means no dialog is built or shown, and the callback is never
    // answered. One name gives a positive button only. Two or more names put the first on the
    // positive button and the second on the negative one, and the rest are ignored. For example,
    // ["OK","Cancel","More"] shows OK and Cancel, and "More" is dropped.
    if (buttonName == null || buttonName.length < 2) {
      if (buttonName != null && buttonName.length == 1) {
        builder = new CommonDialog.Builder(cordova.getActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonName[0], (CommonDialog.Builder.OnPositiveListener) (index, text, value) -> {
              try {
                JSONObject object = new JSONObject();
                object.put("buttonIndex",index);
                callbackContext.success(object.toString());
              } catch (JSONException e1) {
                ThrowableExtension.printStackTrace(e1);
              }
            });
      }
    } else {
      builder = new CommonDialog.Builder(cordova.getActivity())
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(buttonName[0], (CommonDialog.Builder.OnPositiveListener) (index, text, value) -> {
            try {
              JSONObject object = new JSONObject();
              object.put("buttonIndex",index);
              callbackContext.success(object.toString());
            } catch (JSONException e1) {
              ThrowableExtension.printStackTrace(e1);
            }
          })
          .setNegativeButton(buttonName[1], (CommonDialog.Builder.OnNegativeListener) (index, text, value) -> {
            try {
              JSONObject object = new JSONObject();
              object.put("buttonIndex",index);
              callbackContext.success(object.toString());
            } catch (JSONException e1) {
              ThrowableExtension.printStackTrace(e1);
            }
          });
    }
    if(builder!=null) {
      builder.create().show();
    }
  }

  /**
   * Uses the same button-count rules as showConfirm. setEditMode adds a text input, and each reply
   * also carries the value the listener receives.
   */
  private void showPrompt(JSONArray args, final CallbackContext callbackContext){
    final String title = args.optString(0);
    final String message = args.optString(1);
    final JSONArray buttonNameJSONArray = args.optJSONArray(2);
    String[] buttonName = null;
    if(buttonNameJSONArray!=null && buttonNameJSONArray.length()>0){
      buttonName = new String[buttonNameJSONArray.length()];
      for (int i = 0; i < buttonNameJSONArray.length(); i++) {
        buttonName[i] = buttonNameJSONArray.optString(i);
      }
    }

    CommonDialog.Builder builder = null;
    if (buttonName == null || buttonName.length < 2) {
      if (buttonName != null && buttonName.length == 1) {
        builder = new CommonDialog.Builder(cordova.getActivity())
            .setTitle(title)
            .setMessage(message)
            .setEditMode()
            .setPositiveButton(buttonName[0], (CommonDialog.Builder.OnPositiveListener) (index, text, value) -> {
              try {
                JSONObject object = new JSONObject();
                object.put("buttonIndex",index);
                // org.json's put removes the key when given null. If the listener passes null, the
                // reply therefore has no "value" field.
                object.put("value", value);
                callbackContext.success(object.toString());
              } catch (JSONException e1) {
                ThrowableExtension.printStackTrace(e1);
              }
            });
      }
    } else {
      builder = new CommonDialog.Builder(cordova.getActivity())
          .setTitle(title)
          .setMessage(message)
          .setEditMode()
          .setPositiveButton(buttonName[0], (CommonDialog.Builder.OnPositiveListener) (index, text, value) -> {
            try {
              JSONObject object = new JSONObject();
              object.put("buttonIndex",index);
              object.put("value", value);
              callbackContext.success(object.toString());
            } catch (JSONException e1) {
              ThrowableExtension.printStackTrace(e1);
            }
          })
          .setNegativeButton(buttonName[1], (CommonDialog.Builder.OnNegativeListener) (index, text, value) -> {
            try {
              JSONObject object = new JSONObject();
              object.put("buttonIndex",index);
              object.put("value", value);
              callbackContext.success(object.toString());
            } catch (JSONException e1) {
              ThrowableExtension.printStackTrace(e1);
            }
          });
    }
    if(builder!=null) {
      builder.create().show();
    }
  }

  /**
   * A missing or empty button array passes null to setItems. "which" is the index of the tapped
   * item as reported by the sheet.
   */
  private void showActionSheet(JSONArray args, final CallbackContext callbackContext){
    final String title = args.optString(0);
    args.optString(1);
    final JSONArray buttonNameJSONArray = args.optJSONArray(2);
    String[] buttonName = null;
    if(buttonNameJSONArray!=null && buttonNameJSONArray.length()>0){
      buttonName = new String[buttonNameJSONArray.length()];
      for (int i = 0; i < buttonNameJSONArray.length(); i++) {
        buttonName[i] = buttonNameJSONArray.optString(i);
      }
    }
    new ActionSheetDialog.Builder(cordova.getActivity())
        .setTitle(title)
        .setItems(buttonName)
        .setOnItemClickListener((item, which) -> {
          try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",which);
            callbackContext.success(object.toString());
          } catch (JSONException e1) {
            ThrowableExtension.printStackTrace(e1);
          }
        }).create().show();
  }

  /**
   * Dismisses any loading dialog that is still held before creating a new one, so only one is
   * tracked at a time. Success is sent as soon as the dialog is shown, not when it closes.
   */
  private void showPreloader(JSONArray args, final CallbackContext callbackContext){
    String msg = args.optString(0);
    if (preloader != null) {
      preloader.dismiss();
    }
    preloader = new LoadingDialog.Builder(cordova.getActivity()).setMode(1).setMessage(msg).create();
    preloader.show();
    callbackContext.success("success");
  }

  /**
   * When enableUpdate is off, every action is reported as handled and only a toast is shown.
   */
  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    if(!com.eldero.android.common.AppConfig.enableUpdate){
      ToastUtils.show("页面控件组件未被开启");
      return true;
    }
    if ("alert".equals(action)) {
      this.showAlert(args, callbackContext);
      return true;
    }else if ("confirm".equals(action)) {
      this.showConfirm(args, callbackContext);
      return true;
    }else if ("prompt".equals(action)) {
      this.showPrompt(args, callbackContext);
      return true;
    }else if ("actionSheet".equals(action)) {
      this.showActionSheet(args, callbackContext);
      return true;
    } else if ("showPreloader".equals(action)) {
      this.showPreloader(args, callbackContext);
      return true;
    }else if ("hidePreloader".equals(action)) {
      // Succeeds even when no loading dialog was ever shown.
      if (preloader != null) {
        preloader.dismiss();
      }
      callbackContext.success("success");
      return true;
    }else if ("toast".equals(action)) {
      // Shows the message from argument 0 and replies immediately.
      final String msg = args.optString(0);
      ToastUtils.show(msg);
      callbackContext.success("success");
      return true;
    }
    return false;
  }
}
