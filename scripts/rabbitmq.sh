#!/usr/bin/env bash
# Installs Debian's RabbitMQ when missing, starts it, waits for it and prepares what the app logs in with:
# vhost test-community and the users mq_client and YOUR_MQ_USERNAME (the names the code gives), whose password
# is ServerConstant.MQ_PSW's default unless WAWAJI_MQ_PASSWORD says otherwise.
set -euo pipefail
PSW=${WAWAJI_MQ_PASSWORD:-mq_password}
if ! command -v rabbitmq-server >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq rabbitmq-server >/dev/null
fi
rabbitmqctl -q status >/dev/null 2>&1 || rabbitmq-server -detached
for i in $(seq 60); do rabbitmqctl -q await_startup >/dev/null 2>&1 && break; sleep 2; done
rabbitmqctl -q await_startup
rabbitmqctl -q list_vhosts | grep -qx test-community || rabbitmqctl -q add_vhost test-community
for u in mq_client YOUR_MQ_USERNAME; do
  rabbitmqctl -q add_user "$u" "$PSW" >/dev/null 2>&1 || rabbitmqctl -q change_password "$u" "$PSW"
  rabbitmqctl -q set_permissions -p test-community "$u" '.*' '.*' '.*'
done
