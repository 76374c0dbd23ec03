#!/usr/bin/env bash
# Makes the placeholder art in src/main/res/drawable: small PNGs, each one solid shape in one
# colour, with the control's word on it where the control shows no text of its own. Nothing is
# drawn to look like a real icon. The PNGs are committed; the build does not run this script.
# Needs ImageMagick's convert and the DejaVu fonts (apt-get install imagemagick fonts-dejavu-core).
# Sizes are in dp: the PNGs sit in drawable/ (mdpi), so one pixel is one dp.
#
# usage: scripts/placeholder-art.sh [res dir]   (default: src/main/res of this checkout)
set -euo pipefail

HERE=$(cd "$(dirname "$0")" && pwd)
OUT=${1:-$HERE/../src/main/res}/drawable
FONT=DejaVu-Sans-Condensed-Bold

# colours (as in values/colors.xml)
BLUE='#1877F2'; DARK_BLUE='#0B4FA8'; ORANGE='#FF6D00'; WHITE='#FFFFFF'; TEXT='#212121'
GREY_TEXT='#424242'; LIGHT_GREY='#E0E0E0'; DISABLED_ICON='#BDBDBD'; DARK_GREY='#616161'
AMBER='#FFA000'; GREEN='#43A047'; RED='#E53935'; PLACEHOLDER='#CFD8DC'
STEP1='#42A5F5'; STEP2='#66BB6A'; STEP3='#FFA726'; STEP4='#AB47BC'

# rect NAME W H RADIUS FILL [WORD WORD_COLOUR POINTSIZE]: a rounded rectangle, with a word on it
rect() {
  local name=$1 w=$2 h=$3 r=$4 fill=$5 word=${6:-} colour=${7:-} size=${8:-}
  local shape="roundrectangle 0,0,$((w - 1)),$((h - 1)),$r,$r"
  if [ "$r" -eq 0 ]; then shape="rectangle 0,0,$((w - 1)),$((h - 1))"; fi
  local args=(-size "${w}x${h}" xc:none -fill "$fill" -draw "$shape")
  if [ -n "$word" ]; then
    args+=(-font "$FONT" -pointsize "$size" -fill "$colour" -gravity center -annotate +0+0 "$word")
  fi
  convert "${args[@]}" -strip PNG32:"$OUT/$name.png"
}

# dot NAME DIAMETER FILL: a round dot
dot() {
  local name=$1 d=$2 fill=$3
  local c
  c=$(awk "BEGIN { print ($d - 1) / 2 }")
  convert -size "${d}x${d}" xc:none -fill "$fill" -draw "circle $c,$c $c,0" -strip PNG32:"$OUT/$name.png"
}

# the dashboard's tabs (their selectors point at these): blue with a white word when selected,
# light grey with a dark word otherwise
for tab in link:Link browse:Browse download:Downloads menu:Menu; do
  rect "${tab%%:*}_tab_selected" 56 24 6 "$BLUE" "${tab#*:}" "$WHITE" 9
  rect "${tab%%:*}_tab_unselected" 56 24 6 "$LIGHT_GREY" "${tab#*:}" "$GREY_TEXT" 9
done

# the top bar's button that opens Facebook (white, as the bar is blue)
rect open_facebook_icon 56 24 6 "$WHITE" Facebook "$BLUE" 10

# the browser's bar
rect web_back_icon 60 24 6 "$BLUE" Back "$WHITE" 10
rect web_next_icon 60 24 6 "$BLUE" Forward "$WHITE" 10
rect web_refresh_icon 60 24 12 "$BLUE" Refresh "$WHITE" 10
rect web_home_icon 60 24 6 "$DARK_BLUE" Home "$WHITE" 10
rect web_turnoff_icon 60 24 12 "$RED" "Log out" "$WHITE" 10

# a download row's status button (pause a running download, resume a paused one, play a
# finished one) and its options button
rect pause_download_icon 40 24 12 "$AMBER" Pause "$TEXT" 9
rect resume_download_icon 40 24 12 "$GREEN" Resume "$WHITE" 9
rect play_download_icon 40 24 12 "$BLUE" Play "$WHITE" 9
rect item_menu_icon 32 24 6 "$DARK_GREY" More "$WHITE" 10

# close (sheets, dialogs) and clear (the link field)
rect close_icon 40 24 12 "$DARK_GREY" Close "$WHITE" 10
rect clear_icon 40 24 12 "$DARK_GREY" Clear "$WHITE" 10

# the download sheet's option icons (the options carry their own words): the selected option is
# blue with white icons, the others white with blue icons, an option not available grey
dot new_hd_download_icon 24 "$WHITE"
dot sd_download_icon 24 "$BLUE"
dot disable_download_icon 24 "$DISABLED_ICON"
rect new_watch_online_icon 24 18 3 "$BLUE"
rect selected_new_watch_online_icon 24 18 3 "$WHITE"
rect audio_icon 12 24 6 "$ORANGE"

# a download's picture until its thumbnail loads
rect list_item_placeholder 64 48 0 "$PLACEHOLDER"

# small icon of the download notification (white, as status bar icons are drawn by their alpha)
dot ic_icon_1_copy_2 24 "$WHITE"

# the tutorial's pictures and step marks, one colour a step
rect tutorial_pic_1 240 320 8 "$STEP1"
rect tutorial_pic_2 240 320 8 "$STEP2"
rect group_6800 240 320 8 "$STEP3"
rect tutorial_pic_4 240 320 8 "$STEP4"
dot step1_img 32 "$STEP1"
dot step2_img 32 "$STEP2"
dot step3_img 32 "$STEP3"
dot step4_img 32 "$STEP4"
