package dev.bg.octo.ui.screens.calculator
