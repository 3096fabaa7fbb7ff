#!/usr/bin/env bash
# Starts the console host with the plugin, after `mvn -B verify`: ./host.sh 5|4 [folder]
# 5 or 4 picks the MythicMobs generation; folder defaults to run/. HOST_WITHOUT=LibsDisguises,ModelEngine
# leaves optional plugins out. The real ProtocolLib jar is a library here: its plugin cannot start.
set -euo pipefail
cd "$(dirname "$0")"
gen=${1:-5}
cp=$(ls plugin/target/lib/*.jar | tr '\n' ':')stubs/server/target/stub-server-1.0.jar:stubs/mythicmobs$gen/target/stub-mythicmobs$gen-1.0.jar:stubs/plugins/target/stub-plugins-1.0.jar:plugin/target/MythicMobsGUI-1.0.jar
exec java -Dhost.without="ProtocolLib${HOST_WITHOUT:+,$HOST_WITHOUT}" -cp "$cp" host.ConsoleHost "${2:-run}"
