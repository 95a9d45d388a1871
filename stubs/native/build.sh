#!/usr/bin/env bash
# Builds the stand-in for the native engine libraries (engine.c) into OUTDIR, once per name that
# InteractionService's static block loads: libstlport_shared.so, libtest.so, libiOffice.so and
# libAudioMeeting.so (copies of one library). Usage: bash stubs/native/build.sh OUTDIR
set -euo pipefail
out=${1:?usage: build.sh OUTDIR}
here=$(cd "$(dirname "$0")" && pwd)
if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    javac_path=$(readlink -f "$(command -v javac)")
    JAVA_HOME=$(dirname "$(dirname "$javac_path")")
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libengine-stub.so" "$here/engine.c" -lpthread
for name in stlport_shared test iOffice AudioMeeting; do
    cp -f "$out/libengine-stub.so" "$out/lib$name.so"
done
rm -f "$out/libengine-stub.so"
