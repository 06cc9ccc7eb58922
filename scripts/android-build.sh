#!/usr/bin/env bash
# Android steps of the Maven build: installs Cordova's framework sources from npm, unpacks the AAR
# dependencies (their classes go to target/classes), and runs Debian's aapt once to make R for the
# app and for each AAR package, the resource table Robolectric loads, and Robolectric's test config.
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk

# Cordova's framework and its whitelist plugin, which lets config.xml's <access>/<allow-navigation> open http pages.
if [ ! -d "$out/npm/node_modules/cordova-android/framework/src" ] ||
    [ ! -d "$out/npm/node_modules/cordova-plugin-whitelist/src/android" ]; then
    npm install --silent --no-save --no-package-lock --prefix "$out/npm" cordova-android@8.1.0 \
        cordova-plugin-whitelist@1.3.4 >/dev/null
fi
# The app sets CordovaWebViewImpl.isvalid, a static flag the npm release lacks: add that field, and have the
# plugin manager answer every plugin call with an error while it is false.
src="$out/npm/node_modules/cordova-android/framework/src/org/apache/cordova"
grep -q 'public static boolean isvalid;' "$src/CordovaWebViewImpl.java" || {
    sed -i '/^public class CordovaWebViewImpl implements CordovaWebView {$/a\    public static boolean isvalid;' \
        "$src/CordovaWebViewImpl.java"
    sed -i '/^    public void exec(final String service, final String action, final String callbackId, final String rawArgs) {$/a\
        if (!CordovaWebViewImpl.isvalid) {\
            app.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "app is not valid"), callbackId);\
            return;\
        }' "$src/PluginManager.java"
}

mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
pkgs=com.eldero.android.jssdklib
for aar in "$out"/aar-deps/*.aar; do
    dir="$out/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x "META-INF/*" -d "$out/classes" >/dev/null 2>&1
        done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"

{
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$out/resources.ap_"
    [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
    true
} > "$out/test-classes/com/android/tools/test_config.properties"
