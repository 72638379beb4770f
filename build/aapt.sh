#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and
# runs Debian's aapt over the app's and the libraries' resources: it writes R (generated-sources/r),
# the resource package Robolectric loads, and Robolectric's test_config.properties.
# Usage: aapt.sh <build directory> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/assets"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        touch "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d "$target/classes" || [ $? = 11 ]; }
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # androidx.core's attributes clash with support-compat's: its package stays, its res does not
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$name" != "androidx.core.core" ]; then
        res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
done
for aar in "$target"/test-aar/*.aar; do
    [ -f "$aar" ] || continue
    dir="$target/aar-x/test-$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/test-classes"
done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -A "$target/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    -F "$target/cartadigital.ap_" \
    --extra-packages "$extra"
# aapt writes Manifest.java from the manifest's <permission>; the committed one stands in the sources
rm -f "$target/generated-sources/r/es/sw/cartadigitalandroid/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/cartadigital.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=es.sw.cartadigitalandroid
PROPS
