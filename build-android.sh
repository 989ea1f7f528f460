#!/usr/bin/env bash
# Called by the pom in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that maven-dependency-plugin copied to target/aars: the classes of the app's own AARs go to
# target/classes, those of test-only AARs (Robolectric's) to target/test-classes. It links
# src/main/res with every AAR's res/ through aapt into target/resources.ap_ and the R classes
# (target/generated-sources/r), and writes the classpath file that tells Robolectric where the
# manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
target=$base/target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$aars/unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
resources=()
packages=()
for aar in "$aars"/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/unpacked/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$aars/main/$name.aar" ]; then
        out=$target/classes
        if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    else
        out=$target/test-classes
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=control.remote.led.wifi.vacuum.cleaner
PROPERTIES
