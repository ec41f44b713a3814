#!/usr/bin/env bash
# The start command: builds, starts the local stand-in server (stubs/server) and the app under Robolectric
# (host: src/test/java/com/zensarel/hlg/host/AppHost.java), then reads commands from standard input ("help" lists them).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.zensarel.hlg.host.AppHost "$@"
