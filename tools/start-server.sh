#!/bin/bash
# Starts the stand-in server (stubs/server, class server.StandInServer) on 127.0.0.1:443 in the background and
# waits until it answers. Makes, when missing: target/server/server.p12 (its key and self-signed certificate, one
# SAN per host name the app calls), target/server/truststore.jks (that certificate, for the app and the tests),
# target/server/hosts (those names -> 127.0.0.1), target/generated-assets/app.bin and the per-operator tower
# databases (tools/build-db.sh). A second call while the server runs does nothing.
# The app and tests then run with:
#   -Djdk.net.hosts.file=target/server/hosts -Djavax.net.ssl.trustStore=target/server/truststore.jks
#   -Djavax.net.ssl.trustStorePassword=standin
# Stop it with: kill "$(cat target/server/server.pid)"
set -e
cd "$(dirname "$0")/.."
dir=target/server
pass=standin
port=443
mkdir -p "$dir"

HOSTS="api.service.example www.irctc.co.in whereismytrain.in railmadad.indianrailways.gov.in enquiry.indianrail.gov.in
 www.google.com google.com en.wikipedia.org en-m-wikipedia-org.translate.goog short.example github.com"

answers() {
  # any answer at all (even 404) over TLS counts; no trust is needed for this probe
  if command -v curl >/dev/null; then
    local code
    code=$(curl -sk -o /dev/null -w '%{http_code}' --max-time 3 --resolve "www.google.com:$port:127.0.0.1" \
      "https://www.google.com:$port/" 2>/dev/null) || true
    [ -n "$code" ] && [ "$code" != "000" ]
  else
    grep -q '^stand-in server on' "$dir/server.log" 2>/dev/null && (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null
  fi
}

{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$dir/hosts.tmp"
mv "$dir/hosts.tmp" "$dir/hosts"

# One key and certificate per machine (kept in $keys), so that every checkout's tests (e.g. a CI copy's) trust the
# server whichever checkout started it.
keys=${STANDIN_KEYS:-$HOME/.cache/standin-server}
if [ ! -f "$dir/server.p12" ] || [ ! -f "$dir/truststore.jks" ] || [ ! -f "$dir/server.crt" ]; then
  if [ -f "$keys/server.p12" ] && [ -f "$keys/truststore.jks" ] && [ -f "$keys/server.crt" ]; then
    cp "$keys/server.p12" "$keys/truststore.jks" "$keys/server.crt" "$dir/"
  fi
fi
if [ ! -f "$dir/server.p12" ] || [ ! -f "$dir/truststore.jks" ] || [ ! -f "$dir/server.crt" ]; then
  rm -f "$dir/server.p12" "$dir/truststore.jks" "$dir/server.crt"
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.service.example, O=Stand-in" \
    -ext "SAN=${san}dns:localhost,ip:127.0.0.1" -keystore "$dir/server.p12" -storetype PKCS12 \
    -storepass "$pass" -keypass "$pass" >/dev/null 2>&1
  keytool -exportcert -alias standin -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -rfc \
    -file "$dir/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file "$dir/server.crt" -keystore "$dir/truststore.jks" -storetype JKS \
    -storepass "$pass" >/dev/null 2>&1
fi
if [ ! -f "$keys/server.p12" ]; then
  mkdir -p "$keys" && cp "$dir/server.p12" "$dir/truststore.jks" "$dir/server.crt" "$keys/"
fi

# a server already on the port (its pid file may have been overwritten by a start that found the port taken):
# kept when its certificate is the one trusted here, else it must be stopped first
if answers; then
  pid=$(ss -ltnpH "sport = :$port" 2>/dev/null | grep -o 'pid=[0-9]*' | head -1 | cut -d= -f2)
  if [ -n "$pid" ] && tr '\0' ' ' < "/proc/$pid/cmdline" 2>/dev/null | grep -q 'server.StandInServer'; then
    from=$(readlink "/proc/$pid/cwd")
    if ! command -v curl >/dev/null || curl -s -o /dev/null --max-time 3 --cacert "$dir/server.crt" --resolve "www.google.com:$port:127.0.0.1" \
        "https://www.google.com:$port/"; then
      [ "$from" = "$(pwd -P)" ] && echo "$pid" > "$dir/server.pid"
      echo "stand-in server already running (pid $pid, started in $from)"
      exit 0
    fi
    echo "port $port is held by the stand-in server of $from (pid $pid), whose certificate is not the one in" \
      "$dir/truststore.jks: stop it (kill $pid) and run this again" >&2
    exit 1
  fi
fi

# the database the timetable check serves and the tower databases the tower download serves
if [ ! -f target/generated-assets/app.bin ]; then
  bash tools/build-db.sh target/generated-assets/app.bin >/dev/null
fi
bash tools/build-db.sh --towers "$dir/towers" >/dev/null

# the server's classes: from Maven's target/classes, else (missing, or older than a source) compiled here from
# stubs/server alone
cp=target/classes
if [ ! -f target/classes/server/StandInServer.class ] \
    || [ -n "$(find stubs/server -name '*.java' -newer target/classes/server/StandInServer.class)" ]; then
  rm -rf "$dir/classes"
  mkdir -p "$dir/classes"
  javac -nowarn -encoding UTF-8 -d "$dir/classes" stubs/server/*.java
  cp="$dir/classes"
fi

nohup java -cp "$cp" server.StandInServer --port "$port" --keystore "$dir/server.p12" --password "$pass" \
  --data src/main/data --db target/generated-assets/app.bin --towers "$dir/towers" \
  --manifest src/main/AndroidManifest.xml --apk target/resources.ap_ > "$dir/server.log" 2>&1 < /dev/null &
echo $! > "$dir/server.pid"

for i in $(seq 1 60); do
  if answers; then
    echo "stand-in server running (pid $(cat "$dir/server.pid")), log $dir/server.log"
    exit 0
  fi
  if ! kill -0 "$(cat "$dir/server.pid")" 2>/dev/null; then
    break
  fi
  sleep 0.5
done
echo "stand-in server did not start; see $dir/server.log" >&2
cat "$dir/server.log" >&2
exit 1
