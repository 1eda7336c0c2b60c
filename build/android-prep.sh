#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has listed every AAR dependency (direct and transitive) in target/aars.txt.
#  1. installs Debian's aapt + android-framework-res if they are missing
#  2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so kotlinc,
#     javac and surefire see the androidx classes
#  3. compiles src/main/res (+ src/main/assets) plus every AAR's res with aapt into target/resources.ap_
#     and writes R.java for the app, for the extra app packages and for every library
#     package (--extra-packages), into target/generated-sources/aapt
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources)
#  0. copies src/main/java less the files named in build/kept-out.txt to target/src-main, the
#     source root that kotlinc and javac compile (stubs/ is the second one)
# usage: android-prep.sh <basedir> <extra app packages, colon separated>
set -euo pipefail
base=$(cd "$1" && pwd); extra_app_pkgs=${2:-}
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fw" ]; then
  echo "[android-prep] installing aapt android-framework-res unzip"
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip >/dev/null
fi

rm -rf "$t/src-main"; mkdir -p "$t/src-main"
cp -r "$base/src/main/java/." "$t/src-main/"
while read -r f _; do
  case "$f" in ''|'#'*) ;; *) rm -f "$t/src-main/$f";; esac
done < "$base/build/kept-out.txt"

rm -rf "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/aapt" "$t/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")  # assets go into the apk too
pkgs=$extra_app_pkgs
IFS=: read -r -a aars < "$t/aars.txt" || true
i=0
for aar in "${aars[@]}"; do
  d=$t/aar/$((i++))-$(basename "$aar" .aar)
  unzip -qq -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null \
    || [ $? -eq 11 ]  # 11: some of the names are not in this AAR
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null; fi
  done
  if [ -d "$d/res" ]; then
    # AAPT2-only syntax that aapt 1 rejects: <id name=".."/> shorthand, a format on android: attrs,
    # android:lStar (API 31, unknown to the API 29 framework-res; the field keeps its name
    # ColorStateListItem_android_lStar), forward @id/ references in layouts
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    # <macro> (AAPT2 only, material): put each macro's value where @macro/name stands, drop the macros
    if grep -rqs '<macro ' "$d/res"; then
      grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$d/res" \
        | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([^a-z0-9_])|\2\\1|g#' > "$d/macros.sed"
      grep -rlZs '@macro/' "$d/res" | xargs -0 -r sed -i -E -f "$d/macros.sed"
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E '/<macro name=/d' {} +
    fi
    # resources for API 30+ may use framework resources that API 29's framework-res lacks
    find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
    res_args+=(-S "$d/res")
  fi
  # an R class is only needed for libraries that have resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    pkgs=${pkgs:+$pkgs:}$pkg
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res_args[@]}" \
  ${pkgs:+--extra-packages "$pkgs"} \
  -J "$t/generated-sources/aapt" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
EOF
echo "[android-prep] ${#aars[@]} AARs; R classes for the manifest package${pkgs:+ and $pkgs}"
