#!/usr/bin/env bash
# with-chromium.sh CMD... runs CMD so that startBrowser("chrome") starts Debian's Chromium:
# - a virtual display (xvfb-run) with a window manager, since window().maximize() needs one;
# - WebDriverManager's cache holding /usr/bin/chromedriver under the version it prints, so
#   WebDriverManager.chromedriver().setup() uses it without going online;
# - as root, a non-root uid in a user namespace, since Chromium refuses to run as root
#   without --no-sandbox and startBrowser passes only --incognito.
set -euo pipefail
version=$(chromedriver --version | awk '{print $2}')
case "$(uname -m)" in aarch64 | arm64) dir=linux-arm64 ;; *) dir=linux64 ;; esac
export WDM_CACHEPATH="${WDM_CACHEPATH:-$HOME/.cache/wdm-debian}"
export WDM_CHROMEDRIVERVERSION="$version"
mkdir -p "$WDM_CACHEPATH/chromedriver/$dir/$version"
ln -sf "$(command -v chromedriver)" "$WDM_CACHEPATH/chromedriver/$dir/$version/chromedriver"
as_user=()
if [ "$(id -u)" = 0 ]; then
	# uid 1000 has no passwd entry there, so Java would take "?" as user.home
	export JAVA_TOOL_OPTIONS="-Duser.home=$HOME ${JAVA_TOOL_OPTIONS:-}"
	as_user=(unshare -U --map-user=1000 --map-group=1000 --)
fi
exec xvfb-run -a bash -c 'openbox >/dev/null 2>&1 & exec "$@"' with-chromium "${as_user[@]}" "$@"
