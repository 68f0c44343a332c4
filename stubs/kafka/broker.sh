#!/usr/bin/env bash
# Stand-in for the Kafka broker the service talks to: a real one-node KRaft broker
# (org.apache.kafka:kafka_2.13 from Maven Central) on 127.0.0.1:9092, with fresh data each start.
#   broker.sh start          fetch the broker if needed, start it and wait until it answers
#   broker.sh stop           stop it
#   broker.sh run CMD ARG..  start it, run CMD, stop it; exits with CMD's status
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
work=$here/target
cp="$work/lib/*"

start() {
    [ -d "$work/lib" ] || mvn -B -q -f "$here/pom.xml" dependency:copy-dependencies -DoutputDirectory="$work/lib"
    stop
    rm -rf "$work/data"
    cd "$work"
    java -cp "$cp" kafka.tools.StorageTool format -t "$(java -cp "$cp" kafka.tools.StorageTool random-uuid 2> /dev/null)" \
        -c "$here/server.properties" > broker.log 2>&1
    nohup java -cp "$cp" kafka.Kafka "$here/server.properties" >> broker.log 2>&1 &
    echo $! > broker.pid
    for _ in $(seq 60); do
        if java -cp "$cp" kafka.admin.BrokerApiVersionsCommand --bootstrap-server 127.0.0.1:9092 > /dev/null 2>&1; then
            echo "broker up on 127.0.0.1:9092"
            return
        fi
        sleep 1
    done
    echo "broker did not answer; see $work/broker.log" >&2
    exit 1
}

stop() {
    if [ -f "$work/broker.pid" ]; then
        kill "$(cat "$work/broker.pid")" 2> /dev/null || true
        while kill -0 "$(cat "$work/broker.pid")" 2> /dev/null; do sleep 0.5; done
        rm -f "$work/broker.pid"
    fi
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    run)
        shift
        (start)
        status=0
        "$@" || status=$?
        stop
        exit $status
        ;;
    *) sed -n '2,6p' "$0" >&2; exit 2 ;;
esac
