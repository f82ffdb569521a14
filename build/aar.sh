#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/<scope> and puts their classes on the class path.
# For "main" it also runs Debian's aapt over the app's resources and the AARs' ones: R.java for every
# package into target/generated-sources/r and the resource apk that Robolectric reads.
# For "test" it writes the test_config.properties that points Robolectric at the manifest and that apk.
set -euo pipefail
scope=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
classes=$target/classes
[ "$scope" = test ] && classes=$target/test-classes
mkdir -p "$classes"

res=()
packages=()
while IFS= read -r aar; do
    rel=${aar#"$target/aar/$scope/"}
    dir=$target/aar/unpacked/$scope/${rel//\//_}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 11: the jar holds nothing but META-INF
        [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" >/dev/null || [ $? = 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < <(find "$target/aar/$scope" -name '*.aar' | sort)

if [ "$scope" = main ]; then
    rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
        -S "$root/src/main/res" "${res[@]}" --extra-packages "$extra" \
        -J "$target/generated-sources/r" -F "$target/resources.ap_"
else
    mkdir -p "$classes/com/android/tools"
    cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=lala.nolong.goaway
EOF
fi
