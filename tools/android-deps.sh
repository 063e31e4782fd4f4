#!/usr/bin/env bash
# For every AAR between <!-- AAR:BEGIN --> and <!-- AAR:END --> in pom.xml: one Maven run fetches the .aar files;
# each classes.jar is installed as the jar of the same coordinates (one Maven run, one install-file execution
# per AAR); res/, AndroidManifest.xml, R.txt go to .aar-cache/<g>:<a>/, listed in .aar-cache/res-dirs.txt and
# packages.txt for aapt. Idempotent. Needs mvn, unzip.
set -euo pipefail
cd "$(dirname "$0")/.."
MVN="mvn -B -q ${EXTRA_MVN_ARGS:-}"
OUT=.aar-cache
WORK=$OUT/work
rm -rf "$WORK"; mkdir -p "$WORK/files"

sed -n '/<!-- AAR:BEGIN -->/,/<!-- AAR:END -->/p' pom.xml | tr -d '\n' | sed 's/<dependency>/\n&/g' |
  sed -n 's|.*<groupId>\([^<]*\)</groupId><artifactId>\([^<]*\)</artifactId><version>\([^<]*\)</version>.*|\1 \2 \3|p' |
  awk 'NF == 3' > "$WORK/coords.txt"
echo "android-deps: $(wc -l < "$WORK/coords.txt") AARs"

{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>'
  while read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
    echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < "$WORK/coords.txt"
  echo '</dependencies></project>'
} > "$WORK/fetch-pom.xml"
$MVN -f "$WORK/fetch-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
  -DoutputDirectory=files -Dmdep.useRepositoryLayout=true

rm -rf "$OUT"/*:* "$OUT/res-dirs.txt" "$OUT/packages.txt"
{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>local</groupId><artifactId>aar-install</artifactId><version>1</version><build><plugins><plugin>'
  echo '<groupId>org.apache.maven.plugins</groupId><artifactId>maven-install-plugin</artifactId><version>3.1.2</version><executions>'
  while read -r g a v; do
    aar="$WORK/files/${g//.//}/$a/$v/$a-$v.aar"
    [ -f "$aar" ] || { echo "missing $aar" >&2; exit 1; }
    d="$OUT/$g:$a"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'libs/*' -d "$d" 2>/dev/null || true
    # Debian's aapt (v1) rejects a few aapt2-era forms: <id name=../>, a format on android: attrs in a
    # declare-styleable, and @id/ references to ids declared later in the same layout
    if [ -d "$d/res" ]; then
      grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$d/res" 2>/dev/null | xargs -r sed -i -E \
        's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' || true
      grep -rl '"@id/' "$d/res" --include=*.xml 2>/dev/null | grep -v '/values' | xargs -r sed -i 's/"@id\//"@+id\//g' || true
    fi
    if ls "$d"/libs/*.jar >/dev/null 2>&1; then echo "warning: $g:$a has libs/*.jar, not installed" >&2; fi
    if [ ! -f "$d/classes.jar" ]; then  # an AAR without classes: install an empty jar
      (mkdir -p "$WORK/empty/META-INF" && cd "$WORK/empty" && echo "Manifest-Version: 1.0" > META-INF/MANIFEST.MF && jar cfm "../../$g:$a/classes.jar" META-INF/MANIFEST.MF)
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      echo "$PWD/$d/res" >> "$OUT/res-dirs.txt"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$OUT/packages.txt"
    fi
    echo "<execution><id>$g:$a</id><phase>initialize</phase><goals><goal>install-file</goal></goals><configuration>"
    echo "<file>$PWD/$d/classes.jar</file><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>"
    echo "<packaging>jar</packaging><generatePom>false</generatePom></configuration></execution>"
  done < "$WORK/coords.txt"
  echo '</executions></plugin></plugins></build></project>'
} > "$WORK/install-pom.xml"
$MVN -f "$WORK/install-pom.xml" initialize
echo "android-deps: installed; $(wc -l < "$OUT/res-dirs.txt") AARs carry resources"
