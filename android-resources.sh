#!/bin/bash
# Build step run by Maven (antrun, generate-sources). Unpacks the androidx AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class paths (main AARs
# into target/classes, test-only AARs into target/test-classes), then compiles the manifest and
# src/main/res with Debian's aapt into R.java and target/resources.ap_, which Robolectric reads
# through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
t=target
res=""
pkgs=""
mkdir -p $t/aar-unpacked $t/classes $t/test-classes
for scope in main test; do
    for aar in $t/aar/$scope/*/*.aar; do
        dir=$t/aar-unpacked/$(basename "$aar" .aar)
        if [ $scope = test ] && ls $t/aar/main/*/"$(basename "$aar")" >/dev/null 2>&1; then
            continue
        fi
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        classes=$t/classes
        [ $scope = test ] && classes=$t/test-classes
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
        if [ $scope = main ]; then
            [ -d "$dir/res" ] && res="$res -S $dir/res"
            pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        fi
    done
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" \
    -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=fenterio.scientificcalculatorproadfree
EOF
