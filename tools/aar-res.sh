#!/usr/bin/env bash
# Called by Maven with <project dir> <target dir> <app package> [<more R packages, colon-separated>]
# (generate-sources). Unpacks the AARs that maven-dependency-plugin copied to
# target/aars/{main,test}, puts their classes on the class path (target/classes, target/test-classes),
# rewrites AAPT2-only resource syntax for aapt v1, runs aapt over app + library res (R.java for the
# app and every library package + resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1 target=$2 pkg=$3 extra=${4:-}
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ex=$target/aar gen=$target/generated-sources/aapt
rm -rf "$ex" "$gen"
mkdir -p "$ex" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res=() pkgs=()
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  for f in "$target/aars/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$ex/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    [ "$scope" = main ] && [ -d "$d/res" ] || continue
    # -- make library res readable by aapt v1 (API 29 framework) --
    # drop -v31+ qualifier dirs (dynamic colours etc. reference @android: resources newer than API 29)
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    # inline <macro> (AAPT2-only) everywhere, then delete the definitions
    grep -rho '<macro name="[^"]*">[^<]*</macro>' "$d/res" | sed -E \
      's#<macro name="([^"]*)">([^<]*)</macro>#s%@macro/\1([^a-z0-9_]|$)%\2\\1%g#' > "$d/macros.sed" || true
    if [ -s "$d/macros.sed" ]; then
      for i in 1 2; do find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" {} +; done
      find "$d/res" -path '*/values*/*.xml' -exec sed -i '/<macro name=/d' {} +
    fi
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # aapt v1 rejects forward references to ids created later by @+id: make every @id/ an @+id/
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
# android:lStar (API 31, used by androidx.core >= 1.7) is missing from Debian's API-29 framework-res:
# a tiny extra "android" package pins it to its real id 0x0101064b.
fx=$target/android-ext
mkdir -p "$fx/res/values"
echo '<manifest package="android"/>' > "$fx/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101064b"/></resources>' > "$fx/res/values/attrs.xml"
aapt package -f -x -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx/android-ext.apk"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" -I "$fx/android-ext.apk" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")${extra:+:$extra}" \
  -J "$gen" -F "$target/resources.ap_" 2> >(grep -v 'ResTable_typeSpec entry count\|is beyond type entryCount' >&2)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
