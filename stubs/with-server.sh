#!/usr/bin/env bash
# Runs the command given with the stand-in server (stubs/StubServer.java) up on 127.0.0.1:80 and
# :443, then stops the server and exits with the command's exit code.
# Usage: bash stubs/with-server.sh mvn -B test
set -u
here=$(cd "$(dirname "$0")" && pwd)
up() { (exec 3<>/dev/tcp/127.0.0.1/"$1") 2>/dev/null; }
if up 80; then echo "with-server: port 80 is already taken" >&2; exit 1; fi
java "$here/StubServer.java" "$here/www" "$here/stub-server.p12" sgamestub &
pid=$!
trap 'kill "$pid" 2>/dev/null; wait "$pid" 2>/dev/null' EXIT
for _ in $(seq 100); do
  up 80 && up 443 && break
  kill -0 "$pid" 2>/dev/null || { echo "with-server: the server did not start" >&2; exit 1; }
  sleep 0.2
done
"$@"
