package com.cyteria.vtscansuite.ui.intro

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.ui.theme.CookieShape
import com.cyteria.vtscansuite.ui.theme.Motion
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

/**
 * Onboarding: the logo springs in, then the key form fades and slides in. Once [apiKeySaved] holds
 * and the form is shown, [onContinue] follows 1.4 s later.
 */
@Composable
fun IntroScreen(apiKeySaved: Boolean, onSaveKey: (String) -> Unit, onContinue: () -> Unit) {
    val view = LocalView.current
    val context = LocalContext.current
    val logoScale = remember { Animatable(0f) }
    val contentProgress = remember { Animatable(0f) }
    val showContent = remember { mutableStateOf(false) }
    val apiKey = remember { mutableStateOf("") }
    val keyVisible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { runLogoAnimation(logoScale, showContent) }
    LaunchedEffect(showContent.value) {
        if (showContent.value) contentProgress.animateTo(1f, tween(600, easing = Motion.EmphasizedDecelerate))
    }
    LaunchedEffect(showContent.value, apiKeySaved) { finishIntro(showContent, apiKeySaved, onContinue) }

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(28.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .size(120.dp)
                    .graphicsLayer(remember(logoScale) { IntroScreenEntranceLayerBlock(logoScale, 0) })
                    .clip(CookieShape(12, 0.06f))
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Shield, null, Modifier.size(56.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }
            if (showContent.value) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .graphicsLayer(remember(contentProgress) { IntroScreenEntranceLayerBlock(contentProgress, 1) }),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "Scan links, files and apps",
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        "Reports come from VirusTotal. Add your VirusTotal API key to start scanning.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                    OutlinedTextField(
                        value = apiKey.value,
                        onValueChange = { apiKey.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("VirusTotal API key") },
                        singleLine = true,
                        visualTransformation = if (keyVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        trailingIcon = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The clear button shows only while there is text to clear.
                                if (apiKey.value.isNotEmpty()) {
                                    IconButton(onClick = { apiKey.value = "" }) { Icon(Icons.Filled.Clear, "Clear") }
                                }
                                IconButton(onClick = { keyVisible.value = !keyVisible.value }) {
                                    Icon(
                                        if (keyVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                        if (keyVisible.value) "Hide key" else "Show key",
                                    )
                                }
                            }
                        },
                    )
                    val openKeyPage = remember(view, context) { IntroScreenOpenKeyPage(view, context, 0) }
                    TextButton(onClick = { openKeyPage() }) {
                        Icon(Icons.AutoMirrored.Filled.OpenInNew, null, Modifier.size(18.dp))
                        Text("Get API key", Modifier.padding(start = 8.dp))
                    }
                    Button(
                        onClick = {
                            triggerHaptic(view, HapticType.SUCCESS)
                            onSaveKey(apiKey.value)
                        },
                        enabled = apiKey.value.isNotBlank() && !apiKeySaved,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        if (apiKeySaved) {
                            Icon(Icons.Filled.CheckCircle, null, Modifier.size(18.dp))
                            Text("Key saved", Modifier.padding(start = 8.dp))
                        } else {
                            Text("Save key")
                        }
                    }
                }
            }
        }
    }
}
