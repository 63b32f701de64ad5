#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root.
# Input : target/aars.txt - the project's AAR files, ':'-separated, in Maven's
#         class-path order (written just before by dependency:build-classpath).
# Output: target/aar/<name>/       each AAR unpacked
#         target/classes/          the AARs' classes.jar (and libs/*.jar) unpacked
#         target/generated-sources/r/**/R.java  one identical R per package
#         target/resources.ap_     compiled resources, assets and binary manifest
#                                  (Robolectric reads it: see test_config.properties)
set -eu
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Packages that get a copy of the app's R besides the manifest package.
PACKAGES=com.ad.xxx.mainapp:com.ad.xxx.medialib:com.ad.ad2

T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes
LIBRES=""
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither <id name=".."/> nor a format on a framework attribute.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    LIBRES="$LIBRES -S $d/res"
  fi
  if [ -d "$d/assets" ]; then ASSETS="$ASSETS -A $d/assets"; fi
  # A library whose R.txt is not empty has classes that use <its package>.R
  if [ -s "$d/R.txt" ]; then
    PACKAGES="$PACKAGES:$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")"
  fi
done
# The first -S wins over the later ones: app resources first, then the AARs.
$AAPT package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $LIBRES $ASSETS \
  -I "$FRAMEWORK_RES" --extra-packages "$PACKAGES" \
  -J $T/generated-sources/r -F $T/resources.ap_
