#!/usr/bin/env bash
# usage: tools/sources.sh OUT-DIR
# Copies src/main/java into OUT-DIR less the files listed between EXCLUDE:BEGIN and EXCLUDE:END in pom.xml
# (kotlinc takes no exclude list, so both compilers read the copy).
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-target/app-src}
rm -rf "$OUT"; mkdir -p "$OUT"
sed -n '/^EXCLUDE:BEGIN$/,/^EXCLUDE:END$/p' pom.xml | sed '1d;$d' | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' > "$OUT.excludes" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) |
  grep -vxF -f "$OUT.excludes" > "$OUT.files" || true
tar -C src/main/java -cf - -T "$OUT.files" | tar -C "$OUT" -xf -
echo "sources: $(find "$OUT" -type f | wc -l) files in the build, $(wc -l < "$OUT.excludes") excluded"
