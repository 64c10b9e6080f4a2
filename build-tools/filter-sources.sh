#!/usr/bin/env bash
# Copies src/main/java, less the paths in sources-left-out.txt, and the SDK stand-ins of stubs/sdk
# to the directory the compilers read.
set -euo pipefail
base=$1; dest=$2; left_out=$3
rm -rf "$dest"; mkdir -p "$dest"
cd "$base/src/main/java"
grep -v '^\s*#' "$left_out" | sed 's/\s.*//' | grep -v '^$' > "$dest.left-out" || true
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./#src/main/java/#' | sort \
  | { grep -vxFf "$dest.left-out" || true; } | sed 's#^src/main/java/##' | xargs -r cp --parents -t "$dest"
[ -d "$base/stubs/sdk" ] && cp -r "$base/stubs/sdk/." "$dest/"
true
