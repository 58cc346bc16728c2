#!/bin/bash
# Run by the pom at generate-sources, after dependency:copy-dependencies has put the AARs in target/aar.
# Puts the AARs' classes in target/classes, compiles src/main/res with their res through Debian's aapt
# into target/app.ap_ (the resources Robolectric reads) and R classes, and builds
# stubs/native into target/native. $1 is the JDK's home.
set -e
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf $T/aar-x $GEN
mkdir -p $T/aar-x $GEN $T/classes $T/native
res=()
pkgs=()
for aar in $T/aar/*.aar; do
    dir=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        # aapt rejects <id name="x"/>, which lifecycle and savedstate use
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/app.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o $T/native/liblgt.so stubs/native/lgt.c
gcc -shared -fPIC -o $T/native/libvpoly.so -x c /dev/null
gcc -shared -fPIC -o $T/native/libvzan_log.so -x c /dev/null
