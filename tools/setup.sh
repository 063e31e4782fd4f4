#!/usr/bin/env bash
# Installs what a fresh machine lacks: Debian's aapt and framework-res, then the AARs (tools/android-deps.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
bash tools/android-deps.sh
