#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR dependency (copied to target/aar-files by
# maven-dependency-plugin) onto the class path, then has Debian's aapt build R for the app and its
# libraries and the resource APK that Robolectric reads.
set -euo pipefail
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=()
pkgs=()

unpack() {
    local aar=$1 classes=$2
    local dir="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    local pkg
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)
    pkgs+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $pkg != android.support.* ]]; then
        res+=(-S "$dir/res")
    fi
}

for aar in "$T"/aar-files/main/*.aar; do
    unpack "$aar" "$T/classes"
done
for aar in "$T"/aar-files/test/*.aar; do
    if [ ! -f "$T/aar-files/main/$(basename "$aar")" ]; then unpack "$aar" "$T/test-classes"; fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.brasator.quotes | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
