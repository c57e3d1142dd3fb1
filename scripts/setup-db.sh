#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it, and creates the
# database, its user and the tables afresh (src/main/resources/db.sql). Runs as root.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadb >/dev/null 2>&1 || [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start

mariadb -uroot <<'SQL'
DROP DATABASE IF EXISTS tool_cabinet;
CREATE DATABASE tool_cabinet DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'cabinet'@'localhost' IDENTIFIED BY 'cabinet';
CREATE USER IF NOT EXISTS 'cabinet'@'127.0.0.1' IDENTIFIED BY 'cabinet';
GRANT ALL ON tool_cabinet.* TO 'cabinet'@'localhost';
GRANT ALL ON tool_cabinet.* TO 'cabinet'@'127.0.0.1';
SQL
mariadb -uroot tool_cabinet < src/main/resources/db.sql
echo "database tool_cabinet ready"
