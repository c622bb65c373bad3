#!/usr/bin/env bash
# Run by Maven (generate-sources). Maven puts no AAR on a class path, so this fetches the libraries of
# android-libs.txt, unpacks their classes into target/classes (test ones into target/test-classes), and
# links the app's and the libraries' resources with Debian's aapt into target/resources.ap_, writing
# each library's R class under target/android/r.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target/android
[ -f $t/done ] && exit 0
rm -rf $t && mkdir -p $t/lib $t/res target/classes target/test-classes

libs=$(grep -v '^#' android-libs.txt)
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android-libs</artifactId><version>1</version><dependencies>'
  while read -r coords scope; do
    IFS=: read -r g a v type <<<"$coords"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$type</type>"
    echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
  done <<<"$libs"
  echo '</dependencies></project>'
} >$t/pom.xml
mvn -q -B -f $t/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=lib -Dmdep.prependGroupId=true

res=() packages=()
while read -r coords scope; do
  IFS=: read -r g a v type <<<"$coords"
  out=$([ "$scope" = test ] && echo target/test-classes || echo target/classes)
  file=$t/lib/$g.$a-$v.$type
  if [ "$type" = jar ]; then unzip -qo "$file" -d $out; continue; fi
  x=$t/aar/$g.$a && mkdir -p $x && unzip -qo "$file" -d $x
  [ -f $x/classes.jar ] && unzip -qo $x/classes.jar -d $out
  [ "$scope" = test ] && continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml | head -1)")
  if [ -d $x/res ] && [ -n "$(ls -A $x/res)" ]; then
    # aapt 10 rejects <id name=".."/> and the android:lStar attribute
    find $x/res -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"/d' {} +
    res+=(-S $x/res)
  fi
done <<<"$libs"

extra=$(printf '%s\n' "${packages[@]:1}" | sort -u | grep -vx "${packages[0]}" | paste -sd:)
mkdir -p $t/r
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -m -J $t/r \
  --custom-package "${packages[0]}" --extra-packages "$extra"
touch $t/done
