#!/bin/bash
# Build step run by the pom (maven-antrun-plugin): puts the classes of every AAR the build
# resolves into target/classes, compiles the app's resources together with the AARs' ones
# using Debian's aapt, and points Robolectric at the result.
# Arguments: the project folder, then the AAR files.
set -e
base=$1
shift
out=$base/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes/com/android/tools" "$out/generated-sources/r"
res=(-S "$base/src/main/res")
packages=
for aar in "$@"; do
    version_dir=$(dirname "$aar")
    group=$(basename "$(dirname "$(dirname "$version_dir")")")
    dir=$out/aar/$group-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "${packages#:}" -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.cytazo.waterfallphotoframe
PROPS
