#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) from the project folder:
#   android-res.sh TARGET_DIR EXTRA_R_PACKAGES JETIFIER_CLASSPATH
# Reads TARGET_DIR/aar-main.txt and aar-test.txt (AAR paths joined by ':', from dependency:build-classpath),
# jetifies the AARs (support library -> AndroidX, as Gradle's android.enableJetifier does), unpacks them,
# puts their classes.jar (and libs/*.jar) into target/classes or target/test-classes, then runs Debian's
# aapt over src/main/res plus the AARs' res/ folders: a resources APK for Robolectric and R.java for the
# app package, for EXTRA_R_PACKAGES and for every AAR package that has resources.
set -euo pipefail
T=$1 EXTRA=$2 JETIFIER_CP=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(package_of "$MANIFEST")

rm -rf "$T/aar" "$T/jetified" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/jetified" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. jetify: one JVM for all AARs; AndroidX and support-free libraries are copied unchanged
cat > "$T/Jetify.java" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify { // args: IN OUT [IN OUT ...]
  @SuppressWarnings("deprecation")
  public static void main(String[] a) {
    Set<FileMapping> files = new HashSet<>();
    for (int i = 0; i < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null).transform2(files, true, true);
  }
}
EOF
main=() test=() jet_args=()
for aar in $(tr ':' ' ' < "$T/aar-main.txt"); do
  if [[ $aar == */androidx/* ]]; then main+=("$aar"); continue; fi # never jetify AndroidX itself (as Gradle)
  main+=("$T/jetified/${aar##*/}") jet_args+=("$aar" "$T/jetified/${aar##*/}")
done
for aar in $(tr ':' ' ' < "$T/aar-test.txt"); do test+=("$aar"); done
java -cp "$JETIFIER_CP" "$T/Jetify.java" "${jet_args[@]}"

# 2. unpack; classes to the class folders; collect res/ folders (in dependency order) and R packages
res_args=() pkgs=$EXTRA
unpack() { # $1 AAR, $2 class folder
  local d=$T/aar/$(basename "$1" .aar) j
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" # would turn the class folder into a module
  if [ "$2" = "$T/classes" ] && [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ "$2" = "$T/classes" ] && [ -s "$d/R.txt" ]; then pkgs+=:$(package_of "$d/AndroidManifest.xml"); fi
}
for aar in "${main[@]}"; do unpack "$aar" "$T/classes"; done
for aar in "${test[@]}"; do unpack "$aar" "$T/test-classes"; done
pkgs=$(tr ':' '\n' <<< "$pkgs" | grep -v -x -e '' -e "$APP_PKG" | sort -u | paste -sd:)

# 3. aapt2-only forms in AAR values that Debian's aapt (v1) rejects; both rewrites keep the meaning
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +

# 4. aapt: app resources first (they win), then the AARs' as overlays
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"

# 5. Robolectric's "build system API": binary resources from this APK, this manifest, this R package
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
