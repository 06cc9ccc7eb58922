/*
 * Records MP3 audio from the microphone, uploads the finished file, and plays audio from a URL,
 * each step driven by a Cordova action. startVoice checks storage and the microphone permission,
 * then creates a new file and starts an MP3Recorder on it. stopVoice stops the recorder and
 * uploads the file when the network is up. Each method takes the CallbackContext of the call that
 * led to it, so the start reply and the upload reply go to two different page calls. The recording
 * flag ties the actions together: it blocks a second start and gates stop.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.common.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.widget.player.MediaPlayerHelper;
import com.eldero.android.widget.player.TimeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoicePlugin extends CordovaPlugin {
    private MP3Recorder recorder;    // 录音对象
    /**
     * True from the start of startRecording until a stop, a failed start or onDestroy; read by
     * execute and stopRecording.
     */
    private boolean recording = false;
    private int recordCount = 1;
    private Disposable disposable;

    /**
     * Taken from MediaPlayerHelper.getInstance(); every playback method here works on its player
     * field.
     */
    private MediaPlayerHelper mp = MediaPlayerHelper.getInstance();
    private File audioFile;
    /**
     * One object reused for every successful upload; each success overwrites the same four keys
     * before it is sent.
     */
    private JSONObject result = new JSONObject();

    /**
     * 检查网络后上传音频
     */
    public void uploadAudio(CallbackContext callbackContext) {
        // Offline, only a toast is shown, and the recorded file stays in audioFile.
        if (NetworkUtils.isConnected()) {
            doUploadAudio(callbackContext);
        } else {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 音频上传
     */
    private void doUploadAudio(CallbackContext callbackContext) {
        long timestamp = System.currentTimeMillis();
        // The timestamp is sent as uniquecode and is also encrypted, with a fixed string and the
        // device IMEI, into tokenuuid.
        String encrypt = EncryptUtils.encrypt(timestamp + "YOUR_TOKEN_SALT" + AppConfig.deviceImei);
        if (audioFile != null) {
            if (!audioFile.exists()) return;
            HttpClient.post(AppConfig.jssdkUploadUrl)
                    .addParam("udid", AppConfig.deviceImei)
                    .addParam("uniquecode", String.valueOf(timestamp))
                    .addParam("tokenuuid", encrypt)
                    .addFile("audiofile", audioFile)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(Object t) {
                            String response = (String) t;
                            if (StringUtils.isEmpty(response)) {
                                ToastUtils.show("音频保存到云端失败！");
                                callbackContext.error("音频保存到云端失败！");
                                return;
                            }
                            JSONObject obj;
                            try {
                                obj = new JSONObject(response);
                                // A reply lacking "result" is treated as "false". For
                                // {"result":"true","voicejson":"a/1.mp3"} the page gets audioPath
                                // "a/1.mp3" and the other paths empty.
                                String result = obj.optString("result", "false");
                                String voicejson = obj.optString("voicejson", "");
                                if ("true".equals(result)) {
                                    // VoicePlugin.this is needed because the local String named
                                    // result hides the field of the same name.
                                    VoicePlugin.this.result.put("result", "true");
                                    VoicePlugin.this.result.put("picPath", "");
                                    VoicePlugin.this.result.put("videoPath", "");
                                    VoicePlugin.this.result.put("audioPath", voicejson);
                                    callbackContext.success(VoicePlugin.this.result);
                                } else if ("false".equals(result)) {
                                    ToastUtils.show("音频保存到云端失败！");
                                    callbackContext.error("音频保存到云端失败！");
                                }
                            } catch (JSONException e) {
                                ThrowableExtension.printStackTrace(e);
                                callbackContext.error("音频保存到云端失败！");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // The toast appends the HTTP layer's message to the fixed text; the
                            // page gets only that message.
                            ToastUtils.show("音频保存到云端失败！" + errMsg);
                            callbackContext.error(errMsg);
                        }
                    });
        }
    }

    /**
     * 申请录音权限
     */
    private void requestRecordPermission(CallbackContext callbackContext) {
        // The storage check comes first, so no permission prompt appears when there is nowhere to
        // write.
        if (!FileUtils.isSdCardAvailable()) {
            ToastUtils.show("SD卡不存在，请插入SD卡！");
            return;
        }
        disposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startRecording(callbackContext);
                    } else {
                        ToastUtils.show("您已拒绝权限，无法使用录音组件");
                    }
                });
    }

    /**
     * 开始录音
     */
    private void startRecording(CallbackContext callbackContext) {
        // Set before the try, so execute rejects a second startVoice at once. The catch clears it
        // again if the recorder fails to start.
        recording = true;
        try {
            // 随机音频文件命名
            int suffix = (int) (Math.random() * 100);
            // Math.random() lies in [0,1), so suffix runs from 0 to 99. For 0.457 it is 45, which
            // gives a name such as <timestamp>-45.mp3 in the public Music directory.
            audioFile = new File(FileUtils.getPublicDirectory(Environment.DIRECTORY_MUSIC)
                    + File.separator, TimeUtils.getTimestamp() + "-" + suffix + ".mp3");
            // 开始录音
            recorder = new MP3Recorder(audioFile);
            recordCount++;
            // The page is told recording began once recorder.start() has run.
            recorder.start();
            callbackContext.success("开始录音");
        } catch (Exception e) {
            recording = false;
            ThrowableExtension.printStackTrace(e);
            callbackContext.error("录音启动失败");
        }
    }

    /**
     * 结束录音
     */
    private void stopRecording(CallbackContext callbackContext) {
        // Does nothing unless a recording is running and its file exists on disk, for example before any start.
        if (recording && audioFile != null && audioFile.exists()) {
            recording = false;
            // recording is cleared before the upload starts, so a repeated stopVoice during the
            // upload does nothing.
            recorder.stop();
            // The upload reply goes to this stopVoice call's callback, not to the one startVoice
            // used.
            uploadAudio(callbackContext);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // 判断是否启用该组件
        if (!AppConfig.enablePush) {
            ToastUtils.show("媒体资源组件未被开启");
            return true;
        }
        // Start voice.
        if ("startVoice".equals(action)) {
            // The permission is requested only when not already recording. The prompt runs on the
            // UI thread, and its subscriber starts the recorder; a second start only gets a toast.
            if (!recording) {
                // 申请录音权限
                cordova.getActivity().runOnUiThread(() -> requestRecordPermission(callbackContext));
            } else {
                ToastUtils.show("正在录音！");
            }
            return true;
        }
        // Stop voice.
        if ("stopVoice".equals(action)) {
            stopRecording(callbackContext);
            return true;
        }
        // Play voice.
        if ("playVoice".equals(action)) {
            // getString throws JSONException when args has no first element, and execute passes it
            // on to Cordova.
            String url = args.getString(0);
            startPlayback(url, callbackContext);
            return true;
        }
        // Stop play voice.
        if ("stopPlayVoice".equals(action)) {
            // Stopping playback sends no reply to the page.
            stopPlayback();
            return true;
        }
        return false;
    }

    /**
     * 播放音频
     */
    private void startPlayback(String url, CallbackContext callbackContext) {
        // A null or empty URL is answered as a success with a message, not as an error.
        if (url == null || "".equals(url)) {
            callbackContext.success("没有音频");
            return;
        }
        try {
            // setDataSource requires the player to be idle. reset() returns it to idle, even while
            // an earlier URL still plays or prepares.
            mp.player.reset();
            mp.player.setDataSource(url);
            mp.player.prepareAsync();
            // The lambda's own parameter is named mp, so this.mp is used inside to reach the
            // helper field.
            mp.player.setOnPreparedListener(mp -> {
                // 播放音频
                this.mp.player.start();
                // getDuration gives milliseconds, which TimeUtils formats into the reply string.
                callbackContext.success(TimeUtils.formatDuration(this.mp.player.getDuration()));
            });
            // 播放完毕重置播放器
            mp.player.setOnCompletionListener(mp -> this.mp.player.reset());
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            callbackContext.error("音频加载失败");
        }
    }

    private void stopPlayback() {
        // 停止播放
        mp.player.reset();
    }

    @Override
    public void onDestroy() {
        if (audioFile != null && audioFile.exists()) {
            // The recorder is stopped only if the file exists; startRecording creates the file's
            // path before it builds the recorder.
            if (recorder != null) recorder.stop();
        }
        recording = false;
        // Disposing keeps the permission subscriber from starting a recording after the plugin is
        // destroyed.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

}
