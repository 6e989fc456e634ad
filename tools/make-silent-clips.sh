#!/usr/bin/env bash
# Writes a short silent placeholder clip into assets/ for each sound file the code opens
# (AssetManager.openFd and playbgMusic), in the format its name says. Needs Debian's sox and
# libsox-fmt-mp3.
set -euo pipefail
cd "$(dirname "$0")/.."
grep -rhoE '(openFd|playbgMusic)\("[^"]+\.(mp3|ogg)"\)' src/main/java | sed -E 's/.*\("(.*)"\)/\1/' | sort -u |
while read -r name; do
  sox -n -r 22050 -c 1 "assets/$name" trim 0 0.2
done
