#!/bin/sh
# Called by the pom in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
# 1. unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes (= compile and test class path)
# 2. one aapt run over app res (first = wins) + every AAR res/ -> R.java for the app package and for every
#    AAR package whose R is referenced by some class, plus target/resources.ap_ for Robolectric (binary resources).
set -eu
cd "$(dirname "$0")"
P=$(pwd)
# unzip is normally there; if not, emulate "unzip -qo FILE -d DIR" with the JDK's jar tool
command -v unzip >/dev/null || unzip() { mkdir -p "$4" && (cd "$4" && jar xf "$P/$2"); }
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
RES="-S src/main/res"
PKGS=""
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
EXTRA=""
for p in $(printf '%s\n' $PKGS | sort -u); do
  if grep -rqaF "$(echo "$p" | tr . /)/R\$" $T/classes; then EXTRA="$EXTRA:$p"; fi
done
echo "aapt: R.java for com.dorvozo.colombia.app + ${EXTRA#:}"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  $RES \
  -J $T/generated-sources/r --extra-packages "${EXTRA#:}" \
  -F $T/resources.ap_
