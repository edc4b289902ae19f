#!/usr/bin/env bash
# Makes the replacement server's keystore (also the tests' trust store) and the hosts file that points the
# app's login host names and the stand-in firm's host at this machine. Generated, never committed.
set -euo pipefail
HOSTS="www.vendor.example www.provider.example erp.firma.example"
mkdir -p target
if [ ! -f target/stub-server.p12 ]; then
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)dns:localhost
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=erp.firma.example \
    -ext "SAN=$san" -storetype PKCS12 -keystore target/stub-server.p12 -storepass stubserver -keypass stubserver >/dev/null
fi
for h in $HOSTS localhost; do echo "127.0.0.1 $h"; done > target/hosts
