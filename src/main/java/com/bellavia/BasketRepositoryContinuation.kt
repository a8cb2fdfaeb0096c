package com.bellavia
