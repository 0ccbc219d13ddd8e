#!/usr/bin/env bash
# Android build steps Maven has no plugin for, run in generate-sources (see pom.xml):
# unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their
# classes on the class paths, runs aapt (v1) over the app's and the libraries' resources to make
# R and the resource apk, and writes the test config Robolectric reads.
# Usage: android-resources.sh <framework-res.apk>
set -euo pipefail

framework_res=$1
target=target
unpacked=$target/aar/unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    classes_dir=$target/classes
    if [[ $aar == */test/* ]]; then
        [[ -e $target/aar/main/$name.aar ]] && continue
        classes_dir=$target/test-classes
    fi
    dir=$unpacked/$name
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && unzip -q -o "$jar" -d "$classes_dir"
    done
    [[ $aar == */test/* ]] && continue
    if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
        # aapt v1 knows neither the aapt2 shorthand <id name="x"/> nor android:lStar (API 31).
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

r_dir=$target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I "$framework_res" \
    -J "$r_dir" \
    -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# androidx.core's classes read this field, whose attribute was dropped above.
core_r=$r_dir/androidx/core/R.java
if [[ -f $core_r ]] && ! grep -q 'ColorStateListItem_android_lStar' "$core_r"; then
    sed -i -E 's#^(\s*)public static final int ColorStateListItem_lStar\s*=\s*([^;]*);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$core_r"
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/resources.ap_
android_custom_package=com.quaberio.ebsfm
EOF
